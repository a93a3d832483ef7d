/*
 * Draws a paged trading panel over a RelicTraderScreenHandler and turns clicks on its buttons into
 * trade requests, each identified by the trade's index in the handler's displayed list. The
 * handler supplies the trades, the coin count, affordability and a feedback record with a revision
 * number. syncFeedbackState copies each new record into local fields and starts two countdowns,
 * which the row flash and the footer message read. Drawing, clicks and tooltips all use one set of
 * Bounds helpers built from the panel origin, so drawn rectangles and clickable areas coincide.
 * currentPage is clamped against the live trade count before any list is sliced.
 */
package com.syrozo.relicnpc.client.gui;

import com.syrozo.relicnpc.menu.RelicTraderScreenHandler;
import com.syrozo.relicnpc.trade.RelicTrade;
import com.syrozo.relicnpc.util.RelicCoinHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Layout constants are offsets from the panel's top-left corner (field_2776, field_2800). Rows sit
 * at TRADE_LIST_Y + i * 34, so the fourth row (i = 3) spans 188 to 214 and ends just above
 * FOOTER_Y at 218.
 */
public final class RelicTraderScreen extends class_465<RelicTraderScreenHandler> {
	/**
	 * Sets both the slice size in visibleTrades and the page arithmetic in pageCount and
	 * firstTradeIndex; four rows already fill the space above the footer.
	 */
	private static final int TRADES_PER_PAGE = 4;
	private static final int PANEL_WIDTH = 248;
	private static final int PANEL_HEIGHT = 232;
	private static final int HEADER_HEIGHT = 24;
	private static final int COIN_CARD_Y = 36;
	private static final int COIN_CARD_HEIGHT = 24;
	private static final int TRADE_SECTION_Y = 68;
	private static final int PAGE_CONTROL_Y = 64;
	private static final int TRADE_LIST_Y = 86;
	private static final int TRADE_ROW_HEIGHT = 26;
	private static final int TRADE_ROW_SPACING = 8;
	private static final int TRADE_BUTTON_WIDTH = 52;
	private static final int TRADE_BUTTON_HEIGHT = 18;
	private static final int NAV_BUTTON_WIDTH = 18;
	private static final int NAV_BUTTON_HEIGHT = 18;
	private static final int FOOTER_Y = 218;
	private static final int FOOTER_HEIGHT = 12;
	private static final int COLOR_PANEL_BORDER = 0xFF222224;
	private static final int COLOR_PANEL_BACKGROUND = 0xFF5B5B5F;
	private static final int COLOR_HEADER = 0xFF313134;
	private static final int COLOR_HEADER_STRIPE = 0xFF9FA0A4;
	private static final int COLOR_SECTION = 0xFF69696D;
	private static final int COLOR_SECTION_BORDER = 0xFFB6B6BA;
	private static final int COLOR_TEXT = 0xFFF3F3F5;
	private static final int COLOR_TEXT_MUTED = 0xFFD0D0D4;
	private static final int COLOR_BUTTON = 0xFF4F5661;
	private static final int COLOR_BUTTON_HOVER = 0xFF65707D;
	private static final int COLOR_BUTTON_DISABLED = 0xFF3E4046;
	private static final int COLOR_BUTTON_TEXT = 0xFFF4F4F6;
	private static final int COLOR_ROW_HOVER = 0xFF76767B;
	private static final int COLOR_SUCCESS = 0xFF5A9461;
	private static final int COLOR_ERROR = 0xFF9E5B4D;
	private static final int COLOR_FOOTER = 0xFF49494D;
	private static final int COLOR_SUCCESS_ROW = 0xFF5D7461;
	private static final int COLOR_ERROR_ROW = 0xFF785C58;
	private static final int COLOR_SUBTITLE = 0xFFE6E6E8;

	/**
	 * Never null: the constructor falls back to class_1802.field_8397 when no coin item resolves,
	 * so relicCoinStack can always build a stack.
	 */
	private final class_1792 relicCoinItem;

	/**
	 * Revision of the last handler feedback already taken in; it stays -1 until method_25426
	 * records the current one.
	 */
	private int lastFeedbackRevision = -1;
	/**
	 * Counts down once per method_37432 call; while it is positive, the row at flashedTradeIndex
	 * is tinted by flashedFeedbackType.
	 */
	private int flashTicks;
	/**
	 * A global index into getDisplayedTrades, not a position on the current page, so the flash
	 * shows only when that trade is on the page being drawn.
	 */
	private int flashedTradeIndex = -1;
	private RelicTraderScreenHandler.FeedbackType flashedFeedbackType = RelicTraderScreenHandler.FeedbackType.NONE;
	/**
	 * A longer countdown (90 against 16 for the flash) that keeps the feedback message in the
	 * footer after the row tint has ended.
	 */
	private int statusTicks;
	/**
	 * Zero-based, and it can go stale when the trade count shrinks, which is why clampPage runs
	 * before any slicing or drawing.
	 */
	private int currentPage;

	public RelicTraderScreen(RelicTraderScreenHandler menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
		this.field_2792 = PANEL_WIDTH;
		this.field_2779 = PANEL_HEIGHT;
		this.field_25270 = 10_000;
		this.field_25268 = 10_000;
		class_1792 resolvedRelicCoin = RelicCoinHelper.resolveRelicCoin(null);
		this.relicCoinItem = resolvedRelicCoin != null ? resolvedRelicCoin : class_1802.field_8397;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Seeding the revision here keeps feedback produced before setup from flashing on the
		// first method_37432 call; with the initial -1, any other revision would count as new.
		this.lastFeedbackRevision = this.field_2797.getFeedbackRevision();
	}

	@Override
	public void method_37432() {
		super.method_37432();
		// Sync runs before the decrements, so a new record's counters are reset and then
		// decremented in the same call.
		this.syncFeedbackState();

		if (this.flashTicks > 0) {
			this.flashTicks--;
		}

		if (this.statusTicks > 0) {
			this.statusTicks--;
		}
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The background call comes first and the tooltips last, so tooltips are issued after the
		// panel and after everything the super call draws.
		this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		this.renderHoveredTooltips(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
		int x = this.field_2776;
		int y = this.field_2800;
		// Clamping first keeps currentPage in range for the page label and the row loop below,
		// even if the displayed trade list shrank since the last draw.
		this.clampPage();

		// The border extends 2 units outside the panel on each side; the panel, the header and a
		// 3-unit stripe along the header's bottom edge are drawn over it in that order.
		guiGraphics.method_25294(x - 2, y - 2, x + this.field_2792 + 2, y + this.field_2779 + 2, COLOR_PANEL_BORDER);
		guiGraphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, COLOR_PANEL_BACKGROUND);
		guiGraphics.method_25294(x, y, x + this.field_2792, y + HEADER_HEIGHT, COLOR_HEADER);
		guiGraphics.method_25294(x, y + HEADER_HEIGHT - 3, x + this.field_2792, y + HEADER_HEIGHT, COLOR_HEADER_STRIPE);

		// The coin card is inset 10 units on both sides (x+10 to x+238 at the default width), with
		// 1-unit lines along its top and bottom edges.
		guiGraphics.method_25294(x + 10, y + COIN_CARD_Y, x + this.field_2792 - 10, y + COIN_CARD_Y + COIN_CARD_HEIGHT, COLOR_SECTION);
		guiGraphics.method_25294(x + 10, y + COIN_CARD_Y, x + this.field_2792 - 10, y + COIN_CARD_Y + 1, COLOR_SECTION_BORDER);
		guiGraphics.method_25294(x + 10, y + COIN_CARD_Y + COIN_CARD_HEIGHT - 1, x + this.field_2792 - 10, y + COIN_CARD_Y + COIN_CARD_HEIGHT, COLOR_SECTION_BORDER);

		class_2561 subtitle = class_2561.method_43471("screen.relicnpc.relic_trader.subtitle");

		guiGraphics.method_51439(this.field_22793, this.field_22785, x + 12, y + 8, COLOR_BUTTON_TEXT, false);
		// The subtitle is right-aligned by subtracting its measured width from the panel's right
		// edge minus 12.
		guiGraphics.method_51439(this.field_22793, subtitle, x + this.field_2792 - 12 - this.field_22793.method_27525(subtitle), y + 8, COLOR_SUBTITLE, false);
		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("screen.relicnpc.relic_trader.available_trades"), x + 12, y + TRADE_SECTION_Y, COLOR_TEXT_MUTED, false);

		this.renderPageControls(guiGraphics, x, y, mouseX, mouseY);
		this.renderCoinSummary(guiGraphics, x, y);

		List<RelicTrade> trades = this.visibleTrades();
		for (int visibleIndex = 0; visibleIndex < trades.size(); visibleIndex++) {
			// globalIndex is what renderTradeRow's flash check compares against; for example, on
			// the second page (currentPage 1) the third row has globalIndex 4 + 2 = 6.
			int globalIndex = this.firstTradeIndex() + visibleIndex;
			this.renderTradeRow(guiGraphics, trades.get(visibleIndex), visibleIndex, globalIndex, mouseX, mouseY);
		}

		// The footer is drawn only when resolveFooterState yields a non-blank message.
		FooterState footerState = this.resolveFooterState(mouseX, mouseY);
		if (footerState.hasVisibleMessage()) {
			guiGraphics.method_25294(x + 10, y + FOOTER_Y, x + this.field_2792 - 10, y + FOOTER_Y + FOOTER_HEIGHT, COLOR_FOOTER);
			guiGraphics.method_51439(this.field_22793, footerState.message(), x + 14, y + FOOTER_Y + 2, footerState.color(), false);
		}
	}

	@Override
	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Only button 0 is handled here, and only when field_22787 and its field_1761 exist; every
		// other click goes to the super call.
		if (button == 0 && this.field_22787 != null && this.field_22787.field_1761 != null) {
			// The arrows are hit-tested only when they are drawn, that is, with more than one
			// page. A click on a disabled arrow is not consumed here; it moves on to the trade
			// buttons and then to the super call.
			if (this.pageCount() > 1) {
				if (this.previousPageButtonBounds().contains(mouseX, mouseY) && this.currentPage > 0) {
					this.currentPage--;
					return true;
				}

				if (this.nextPageButtonBounds().contains(mouseX, mouseY) && this.currentPage < this.pageCount() - 1) {
					this.currentPage++;
					return true;
				}
			}

			List<RelicTrade> trades = this.visibleTrades();
			for (int visibleIndex = 0; visibleIndex < trades.size(); visibleIndex++) {
				RelicTrade trade = trades.get(visibleIndex);
				// The request carries the index into the full displayed list, so on the second
				// page (currentPage 1) the first row sends 4.
				int globalIndex = this.firstTradeIndex() + visibleIndex;
				Bounds buttonBounds = this.tradeButtonBounds(visibleIndex);
				if (!buttonBounds.contains(mouseX, mouseY)) {
					continue;
				}

				// A click on an unaffordable trade is still consumed by the return below but sends
				// nothing, so it never reaches the super call.
				if (this.field_2797.canAfford(trade)) {
					this.field_22787.field_1761.method_2900(this.field_2797.field_7763, globalIndex);
				}

				return true;
			}
		}

		return super.method_25402(mouseX, mouseY, button);
	}

	private void renderCoinSummary(class_332 guiGraphics, int x, int y) {
		class_1799 coinStack = this.relicCoinStack(1);
		class_2561 coinCount = class_2561.method_43469("screen.relicnpc.relic_trader.coin_count", this.field_2797.getCoinCount());

		// The count text starts at x+38, leaving room for the 16-unit coin icon drawn at x+16.
		guiGraphics.method_51427(coinStack, x + 16, y + COIN_CARD_Y + 4);
		guiGraphics.method_51439(this.field_22793, coinCount, x + 38, y + COIN_CARD_Y + 8, COLOR_TEXT, false);

		if (this.field_2797.isCreativePlayer()) {
			class_2561 creativeMode = class_2561.method_43471("screen.relicnpc.relic_trader.creative_mode");
			int creativeX = x + this.field_2792 - 16 - this.field_22793.method_27525(creativeMode);
			// The creative label is right-aligned 16 units from the edge and drawn only if it
			// starts more than 10 units after the coin count ends. For example, a 60-unit count
			// and an 80-unit label give 108 against 152, so it is drawn; a long count hides the
			// label instead of overlapping it.
			int minimumCreativeX = x + 38 + this.field_22793.method_27525(coinCount) + 10;
			if (creativeX > minimumCreativeX) {
				guiGraphics.method_51439(this.field_22793, creativeMode, creativeX, y + COIN_CARD_Y + 8, COLOR_TEXT_MUTED, false);
			}
		}
	}

	private void renderTradeRow(class_332 guiGraphics, RelicTrade trade, int visibleIndex, int globalIndex, int mouseX, int mouseY) {
		Bounds rowBounds = this.tradeRowBounds(visibleIndex);
		Bounds rewardIconBounds = this.rewardIconBounds(visibleIndex);
		Bounds buttonBounds = this.tradeButtonBounds(visibleIndex);
		Bounds costIconBounds = this.costIconBounds(visibleIndex);
		boolean hovered = rowBounds.contains(mouseX, mouseY);
		boolean afford = this.field_2797.canAfford(trade);

		// The hover tint applies to the whole row; a flash overrides both fill and border below.
		int rowColor = hovered ? COLOR_ROW_HOVER : COLOR_SECTION;
		int borderColor = COLOR_SECTION_BORDER;

		if (this.flashTicks > 0 && this.flashedTradeIndex == globalIndex) {
			if (this.flashedFeedbackType == RelicTraderScreenHandler.FeedbackType.SUCCESS) {
				rowColor = COLOR_SUCCESS_ROW;
				borderColor = COLOR_SUCCESS;
			} else if (this.flashedFeedbackType != RelicTraderScreenHandler.FeedbackType.NONE) {
				rowColor = COLOR_ERROR_ROW;
				borderColor = COLOR_ERROR;
			}
		}

		// The row fill is followed by four 1-unit edge strips that form the border.
		guiGraphics.method_25294(rowBounds.x(), rowBounds.y(), rowBounds.right(), rowBounds.bottom(), rowColor);
		guiGraphics.method_25294(rowBounds.x(), rowBounds.y(), rowBounds.right(), rowBounds.y() + 1, borderColor);
		guiGraphics.method_25294(rowBounds.x(), rowBounds.bottom() - 1, rowBounds.right(), rowBounds.bottom(), borderColor);
		guiGraphics.method_25294(rowBounds.x(), rowBounds.y(), rowBounds.x() + 1, rowBounds.bottom(), borderColor);
		guiGraphics.method_25294(rowBounds.right() - 1, rowBounds.y(), rowBounds.right(), rowBounds.bottom(), borderColor);

		class_1799 rewardStack = trade.createRewardStack();
		// The cost icon uses relicCoinStack, so a cost below 1 still shows a single coin, while
		// the tooltips show the raw cost.
		class_1799 costStack = this.relicCoinStack(trade.cost());

		guiGraphics.method_51427(rewardStack, rewardIconBounds.x(), rewardIconBounds.y());
		guiGraphics.method_51431(this.field_22793, rewardStack, rewardIconBounds.x(), rewardIconBounds.y());
		guiGraphics.method_51427(costStack, costIconBounds.x(), costIconBounds.y());
		guiGraphics.method_51431(this.field_22793, costStack, costIconBounds.x(), costIconBounds.y());

		// The name starts at row x + 30, to the right of the reward icon at row x + 8 with its
		// width of 16.
		guiGraphics.method_51439(this.field_22793, trade.displayName(), rowBounds.x() + 30, rowBounds.y() + 8, COLOR_TEXT, false);

		// The disabled color takes precedence over hover, matching the click handler, which sends
		// nothing for an unaffordable trade.
		int buttonColor = afford
			? (buttonBounds.contains(mouseX, mouseY) ? COLOR_BUTTON_HOVER : COLOR_BUTTON)
			: COLOR_BUTTON_DISABLED;

		guiGraphics.method_25294(buttonBounds.x(), buttonBounds.y(), buttonBounds.right(), buttonBounds.bottom(), buttonColor);
		guiGraphics.method_25294(buttonBounds.x(), buttonBounds.y(), buttonBounds.right(), buttonBounds.y() + 1, COLOR_PANEL_BORDER);
		guiGraphics.method_25294(buttonBounds.x(), buttonBounds.bottom() - 1, buttonBounds.right(), buttonBounds.bottom(), COLOR_PANEL_BORDER);
		guiGraphics.method_25294(buttonBounds.x(), buttonBounds.y(), buttonBounds.x() + 1, buttonBounds.bottom(), COLOR_PANEL_BORDER);
		guiGraphics.method_25294(buttonBounds.right() - 1, buttonBounds.y(), buttonBounds.right(), buttonBounds.bottom(), COLOR_PANEL_BORDER);
		// The offset 26 is half of TRADE_BUTTON_WIDTH, the same centering that renderNavButton
		// does with width / 2.
		guiGraphics.method_27534(this.field_22793, class_2561.method_43471("screen.relicnpc.relic_trader.button.trade"), buttonBounds.x() + 26, buttonBounds.y() + 5, COLOR_BUTTON_TEXT);
	}

	private void renderPageControls(class_332 guiGraphics, int x, int y, int mouseX, int mouseY) {
		// With a single page, neither the arrows nor the label are drawn; the click and tooltip
		// code skips the arrows in the same case.
		if (this.pageCount() <= 1) {
			return;
		}

		Bounds previous = this.previousPageButtonBounds();
		Bounds next = this.nextPageButtonBounds();
		// The page is shown one-based, so page index 0 of 3 reads as 1 and 3.
		class_2561 pageLabel = class_2561.method_43469("screen.relicnpc.relic_trader.page", this.currentPage + 1, this.pageCount());

		this.renderNavButton(guiGraphics, previous, this.currentPage > 0, previous.contains(mouseX, mouseY), "<");
		this.renderNavButton(guiGraphics, next, this.currentPage < this.pageCount() - 1, next.contains(mouseX, mouseY), ">");
		// The label ends 6 units left of the previous arrow and shares the text line of the
		// available-trades heading at TRADE_SECTION_Y.
		guiGraphics.method_27535(this.field_22793, pageLabel, previous.x() - 6 - this.field_22793.method_27525(pageLabel), y + TRADE_SECTION_Y, COLOR_TEXT_MUTED);
	}

	private void renderNavButton(class_332 guiGraphics, Bounds bounds, boolean enabled, boolean hovered, String label) {
		// Uses the same enabled, hover and disabled coloring as the trade buttons;
		// renderPageControls decides enabled for each arrow from currentPage.
		int buttonColor = enabled
			? (hovered ? COLOR_BUTTON_HOVER : COLOR_BUTTON)
			: COLOR_BUTTON_DISABLED;

		guiGraphics.method_25294(bounds.x(), bounds.y(), bounds.right(), bounds.bottom(), buttonColor);
		guiGraphics.method_25294(bounds.x(), bounds.y(), bounds.right(), bounds.y() + 1, COLOR_PANEL_BORDER);
		guiGraphics.method_25294(bounds.x(), bounds.bottom() - 1, bounds.right(), bounds.bottom(), COLOR_PANEL_BORDER);
		guiGraphics.method_25294(bounds.x(), bounds.y(), bounds.x() + 1, bounds.bottom(), COLOR_PANEL_BORDER);
		guiGraphics.method_25294(bounds.right() - 1, bounds.y(), bounds.right(), bounds.bottom(), COLOR_PANEL_BORDER);
		guiGraphics.method_27534(this.field_22793, class_2561.method_43470(label), bounds.x() + bounds.width() / 2, bounds.y() + 5, COLOR_BUTTON_TEXT);
	}

	/**
	 * At most one tooltip is shown per call. Checks run on the coin card, then the arrows, then
	 * each visible row's reward icon, cost icon and button, and the first hit returns.
	 */
	private void renderHoveredTooltips(class_332 guiGraphics, int mouseX, int mouseY) {
		if (this.coinSummaryBounds().contains(mouseX, mouseY)) {
			guiGraphics.method_51434(this.field_22793, List.of(
				class_2561.method_43471("screen.relicnpc.relic_trader.tooltip.coin_count").method_27692(class_124.field_1065),
				class_2561.method_43469("screen.relicnpc.relic_trader.coin_count", this.field_2797.getCoinCount()).method_27692(class_124.field_1080)
			), mouseX, mouseY);
			return;
		}

		if (this.pageCount() > 1) {
			if (this.previousPageButtonBounds().contains(mouseX, mouseY)) {
				guiGraphics.method_51434(this.field_22793, List.of(class_2561.method_43471("screen.relicnpc.relic_trader.tooltip.previous_page")), mouseX, mouseY);
				return;
			}

			if (this.nextPageButtonBounds().contains(mouseX, mouseY)) {
				guiGraphics.method_51434(this.field_22793, List.of(class_2561.method_43471("screen.relicnpc.relic_trader.tooltip.next_page")), mouseX, mouseY);
				return;
			}
		}

		List<RelicTrade> trades = this.visibleTrades();
		for (int visibleIndex = 0; visibleIndex < trades.size(); visibleIndex++) {
			RelicTrade trade = trades.get(visibleIndex);

			// The three areas never overlap within a row: at the default width they span x+18 to
			// 34, x+154 to 170 and x+178 to 230 relative to the panel.
			if (this.rewardIconBounds(visibleIndex).contains(mouseX, mouseY)) {
				guiGraphics.method_51434(this.field_22793, this.rewardTooltip(trade), mouseX, mouseY);
				return;
			}

			if (this.costIconBounds(visibleIndex).contains(mouseX, mouseY)) {
				guiGraphics.method_51434(this.field_22793, this.costTooltip(trade), mouseX, mouseY);
				return;
			}

			if (this.tradeButtonBounds(visibleIndex).contains(mouseX, mouseY)) {
				guiGraphics.method_51434(this.field_22793, this.tradeButtonTooltip(trade), mouseX, mouseY);
				return;
			}
		}
	}

	private List<class_2561> rewardTooltip(RelicTrade trade) {
		List<class_2561> lines = new ArrayList<>();
		lines.add(class_2561.method_43471("screen.relicnpc.relic_trader.tooltip.reward").method_27692(class_124.field_1065));
		lines.add(trade.displayName().method_27661().method_27692(class_124.field_1068));
		return lines;
	}

	private List<class_2561> costTooltip(RelicTrade trade) {
		List<class_2561> lines = new ArrayList<>();
		lines.add(class_2561.method_43471("screen.relicnpc.relic_trader.tooltip.cost").method_27692(class_124.field_1065));
		// Shows trade.cost() unclamped, unlike the count of the coin stack drawn in the row.
		lines.add(class_2561.method_43469("screen.relicnpc.relic_trader.cost_stack", trade.cost()).method_27692(class_124.field_1068));
		return lines;
	}

	private List<class_2561> tradeButtonTooltip(RelicTrade trade) {
		List<class_2561> lines = new ArrayList<>();
		lines.add(class_2561.method_43469("screen.relicnpc.relic_trader.tooltip.trade", trade.cost(), trade.displayName()).method_27692(class_124.field_1068));
		// The second line appears only when the handler reports the trade as unaffordable.
		if (!this.field_2797.canAfford(trade)) {
			lines.add(class_2561.method_43469("screen.relicnpc.relic_trader.status_insufficient", trade.cost()).method_27692(class_124.field_1061));
		}
		return lines;
	}

	/**
	 * Picks the footer message by priority: a hovered unaffordable trade button, then an empty
	 * trade list, then recent feedback while statusTicks is positive, and otherwise the empty
	 * state that method_2389 skips drawing.
	 */
	private FooterState resolveFooterState(int mouseX, int mouseY) {
		List<RelicTrade> trades = this.visibleTrades();
		for (int visibleIndex = 0; visibleIndex < trades.size(); visibleIndex++) {
			RelicTrade trade = trades.get(visibleIndex);
			if (this.tradeButtonBounds(visibleIndex).contains(mouseX, mouseY) && !this.field_2797.canAfford(trade)) {
				return new FooterState(class_2561.method_43469("screen.relicnpc.relic_trader.status_insufficient", trade.cost()), COLOR_ERROR);
			}
		}

		// Checked after the hover loop, which finds nothing when the list is empty, so the
		// no-trades message replaces any pending feedback message.
		if (trades.isEmpty()) {
			return new FooterState(class_2561.method_43471("screen.relicnpc.relic_trader.status_no_trades"), COLOR_ERROR);
		}

		if (this.statusTicks > 0) {
			// flashedTradeIndex can be -1 or past the end of the list; tradeAt then returns null,
			// and the messages fall back to the title text or a cost of 0.
			RelicTrade feedbackTrade = this.tradeAt(this.flashedTradeIndex);
			return switch (this.flashedFeedbackType) {
				case SUCCESS -> new FooterState(class_2561.method_43469("screen.relicnpc.relic_trader.status_success", feedbackTrade != null ? feedbackTrade.displayName() : class_2561.method_43471("screen.relicnpc.relic_trader.title")), COLOR_SUCCESS);
				case INSUFFICIENT_COINS -> new FooterState(class_2561.method_43469("screen.relicnpc.relic_trader.status_insufficient", feedbackTrade != null ? feedbackTrade.cost() : 0), COLOR_ERROR);
				case TRADER_UNAVAILABLE -> new FooterState(class_2561.method_43471("screen.relicnpc.relic_trader.status_trader_unavailable"), COLOR_ERROR);
				case COIN_ITEM_MISSING -> new FooterState(class_2561.method_43471("screen.relicnpc.relic_trader.status_coin_missing"), COLOR_ERROR);
				case INVALID_TRADE -> new FooterState(class_2561.method_43471("screen.relicnpc.relic_trader.status_invalid_trade"), COLOR_ERROR);
				// NONE yields the empty state, so a feedback record with no type shows no footer.
				case NONE -> FooterState.empty();
			};
		}

		return FooterState.empty();
	}

	/**
	 * Looks up by global index in the full displayed list, not the current page, and returns null
	 * outside 0 to size - 1.
	 */
	private RelicTrade tradeAt(int index) {
		List<RelicTrade> trades = this.field_2797.getDisplayedTrades();
		if (index < 0 || index >= trades.size()) {
			return null;
		}
		return trades.get(index);
	}

	private void syncFeedbackState() {
		// Only a change in revision counts as new feedback; type and index are not compared, so
		// identical records with different revisions each flash.
		if (this.field_2797.getFeedbackRevision() == this.lastFeedbackRevision) {
			return;
		}

		this.lastFeedbackRevision = this.field_2797.getFeedbackRevision();
		this.flashedFeedbackType = this.field_2797.getFeedbackType();
		this.flashedTradeIndex = this.field_2797.getFeedbackTradeIndex();
		// The flash lasts 16 calls of method_37432 and the footer message 90; each new record
		// restarts both.
		this.flashTicks = 16;
		this.statusTicks = 90;
	}

	private class_1799 relicCoinStack(int count) {
		// Counts below 1 become 1, so a zero or negative cost still renders one coin.
		return new class_1799(this.relicCoinItem, Math.max(1, count));
	}

	private Bounds coinSummaryBounds() {
		// Matches the coin card drawn in method_2389 (inset 10 on each side), so the coin tooltip
		// area is exactly the visible card.
		return new Bounds(this.field_2776 + 10, this.field_2800 + COIN_CARD_Y, this.field_2792 - 20, COIN_CARD_HEIGHT);
	}

	private Bounds tradeRowBounds(int visibleIndex) {
		// Rows step by height plus spacing, 26 + 8 = 34, so row 2 starts at panel top + 86 + 68 =
		// 154.
		return new Bounds(this.field_2776 + 10, this.field_2800 + TRADE_LIST_Y + visibleIndex * (TRADE_ROW_HEIGHT + TRADE_ROW_SPACING), this.field_2792 - 20, TRADE_ROW_HEIGHT);
	}

	private Bounds rewardIconBounds(int visibleIndex) {
		Bounds rowBounds = this.tradeRowBounds(visibleIndex);
		return new Bounds(rowBounds.x() + 8, rowBounds.y() + 5, 16, 16);
	}

	private Bounds costIconBounds(int visibleIndex) {
		Bounds buttonBounds = this.tradeButtonBounds(visibleIndex);
		// Placed 24 units left of the trade button, which leaves an 8-unit gap after the 16-unit
		// icon.
		return new Bounds(buttonBounds.x() - 24, buttonBounds.y() + 1, 16, 16);
	}

	private Bounds tradeButtonBounds(int visibleIndex) {
		Bounds rowBounds = this.tradeRowBounds(visibleIndex);
		// Right-aligned with an 8-unit margin inside the row and 4 units down from its top; a
		// height of 18 leaves 4 units below it in a 26-unit row.
		return new Bounds(rowBounds.right() - TRADE_BUTTON_WIDTH - 8, rowBounds.y() + 4, TRADE_BUTTON_WIDTH, TRADE_BUTTON_HEIGHT);
	}

	private Bounds previousPageButtonBounds() {
		// The previous arrow sits 6 units left of the next arrow: at the default width, next spans
		// x+220 to 238 and previous spans x+196 to 214.
		int nextX = this.field_2776 + this.field_2792 - 28;
		return new Bounds(nextX - NAV_BUTTON_WIDTH - 6, this.field_2800 + PAGE_CONTROL_Y, NAV_BUTTON_WIDTH, NAV_BUTTON_HEIGHT);
	}

	private Bounds nextPageButtonBounds() {
		return new Bounds(this.field_2776 + this.field_2792 - 28, this.field_2800 + PAGE_CONTROL_Y, NAV_BUTTON_WIDTH, NAV_BUTTON_HEIGHT);
	}

	private List<RelicTrade> visibleTrades() {
		this.clampPage();
		List<RelicTrade> trades = this.field_2797.getDisplayedTrades();
		if (trades.isEmpty()) {
			return List.of();
		}

		int startIndex = this.firstTradeIndex();
		int endIndex = Math.min(startIndex + TRADES_PER_PAGE, trades.size());
		// subList gives a view of the handler's list for this page; for example, 9 trades on page
		// index 2 give start 8 and end min(12, 9) = 9, so one row.
		return trades.subList(startIndex, endIndex);
	}

	private int firstTradeIndex() {
		return this.currentPage * TRADES_PER_PAGE;
	}

	private int pageCount() {
		int tradeCount = this.field_2797.getDisplayedTrades().size();
		// Ceiling division with a floor of one page: 9 trades give (9 + 3) / 4 = 3 pages, 8 give
		// 2, and 0 give 1, so clampPage never produces a negative page.
		return Math.max(1, (tradeCount + TRADES_PER_PAGE - 1) / TRADES_PER_PAGE);
	}

	private void clampPage() {
		// Bounds currentPage to 0 through pageCount() - 1; it is called from method_2389 and
		// visibleTrades, so every slice and label sees a valid page.
		this.currentPage = Math.max(0, Math.min(this.currentPage, this.pageCount() - 1));
	}

	/**
	 * A rectangle given by its top-left corner and size; the same record serves drawing, where
	 * right() and bottom() are the far edges, and hit testing.
	 */
	private record Bounds(int x, int y, int width, int height) {
		boolean contains(double mouseX, double mouseY) {
			// A half-open test that excludes the right and bottom edges, so a point on the shared
			// edge of two adjacent rectangles falls in only one of them.
			return mouseX >= this.x && mouseX < this.right() && mouseY >= this.y && mouseY < this.bottom();
		}

		int right() {
			return this.x + this.width;
		}

		int bottom() {
			return this.y + this.height;
		}
	}

	/**
	 * Footer text paired with its color; the color goes unused when hasVisibleMessage is false.
	 */
	private record FooterState(class_2561 message, int color) {
		static FooterState empty() {
			return new FooterState(class_2561.method_43473(), COLOR_TEXT_MUTED);
		}

		boolean hasVisibleMessage() {
			// The footer is suppressed whenever the message's string is blank, whatever its color.
			return !this.message.getString().isBlank();
		}
	}
}
