// Stand-in for Brigadier's CommandDispatcher: parses space-separated literals and arguments; nodes the source may not use are unknown to it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	/**
	 * Brigadier merges a root with an existing one of the same literal and returns the built node;
	 * here it is only appended, so match takes the first usable root with that literal.
	 */
	public void register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = null;
		// Splitting on spaces means no argument can hold one, unlike Brigadier's quoted and greedy
		// strings.
		for (String token : input.trim().split(" +")) {
			node = match(node == null ? roots : node.getArguments(), token, arguments, source);
			if (node == null) {
				throw UNKNOWN.create();
			}
		}
		if (node == null || node.getCommand() == null) {
			throw UNKNOWN.create();
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	@SuppressWarnings("unchecked")
	public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
		String[] tokens = input.split(" ", -1);
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S, ?>> children = roots;
		for (int index = 0; index < tokens.length - 1; index++) {
			ArgumentBuilder<S, ?> node = match(children, tokens[index], arguments, source);
			if (node == null) {
				return List.of();
			}
			children = node.getArguments();
		}
		String partial = tokens[tokens.length - 1];
		List<String> suggestions = new ArrayList<>();
		for (ArgumentBuilder<S, ?> child : usable(children, source)) {
			if (child instanceof LiteralArgumentBuilder<?> literal) {
				suggestions.add(literal.getLiteral());
			} else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
				suggestions.addAll(((SuggestionProvider<S>) argument.getSuggestionsProvider())
						.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(partial)).join().getList());
			}
		}
		suggestions.removeIf(suggestion -> !suggestion.startsWith(partial));
		return suggestions;
	}

	private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String token, Map<String, Object> arguments, S source) {
		children = usable(children, source);
		for (ArgumentBuilder<S, ?> child : children) {
			if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(token)) {
				return child;
			}
		}
		for (ArgumentBuilder<S, ?> child : children) {
			if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
				try {
					arguments.put(argument.getName(), argument.getType().parse(token));
					return child;
				} catch (CommandSyntaxException ignored) {
					// Not this argument; try the next child.
				}
			}
		}
		return null;
	}

	private List<ArgumentBuilder<S, ?>> usable(List<ArgumentBuilder<S, ?>> children, S source) {
		return children.stream().filter(child -> child.canUse(source)).toList();
	}
}
