// Stand-in for Minecraft 1.21.1's ServerPlayerEntity: opens menus on the stand-in client and closes ones it can no longer use.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_3222 extends class_1657 {
	private int screenHandlerSyncId;

	public class_3222(class_3218 world) {
		super(world);
	}

	public class_3218 method_51469() {
		return (class_3218) method_37908();
	}

	public class_2168 method_5671() {
		// Operators always get level 4 here, where the game uses the level stored for each
		// operator.
		return new class_2168(this, method_51469(), new class_243(method_23317(), method_23318(), method_23321()),
				method_51469().operators.contains(method_5667()) ? 4 : 0);
	}

	@Override
	public OptionalInt method_17355(class_3908 factory) {
		if (field_7512 != field_7498) {
			method_7346();
		}
		screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
		class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
		if (handler == null) {
			return OptionalInt.empty();
		}
		field_7512 = handler;
		handler.syncTarget = openOnClient(factory, handler);
		handler.method_7623();
		return OptionalInt.of(screenHandlerSyncId);
	}

	/**
	 * Sends the opening data through the menu type's packet codec and builds the client handler and
	 * screen from what comes out.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private class_1703 openOnClient(class_3908 factory, class_1703 handler) {
		if (!(factory instanceof ExtendedScreenHandlerFactory extended) || !(handler.method_17358() instanceof ExtendedScreenHandlerType type)) {
			return null;
		}
		class_9129 buffer = new class_9129();
		type.getPacketCodec().encode(buffer, extended.getScreenOpeningData(this));
		class_1703 clientHandler = type.create(handler.field_7763, method_31548(), type.getPacketCodec().decode(buffer));
		class_310.method_1551().method_1507(class_3929.create(type, clientHandler, method_31548(), factory.method_5476()));
		return clientHandler;
	}

	public void method_7346() {
		// The closing handler's close hook is not run here, while the game calls it before going
		// back to the inventory handler.
		field_7512 = field_7498;
		class_310.method_1551().method_1507(null);
	}

	public void method_5773() {
		if (!field_7512.method_7597(this)) {
			method_7346();
		}
	}
}
