// Stand-in for Brigadier's StringArgumentType (word only).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class StringArgumentType implements ArgumentType<String> {
	private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(() -> "Expected a word");

	private StringArgumentType() {
	}

	public static StringArgumentType word() {
		return new StringArgumentType();
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(String token) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
		if (!token.matches("[0-9A-Za-z_.+-]+")) {
			throw INVALID.create();
		}
		return token;
	}
}
