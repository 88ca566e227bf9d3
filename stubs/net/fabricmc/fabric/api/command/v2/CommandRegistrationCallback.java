// Stand-in for Fabric API's CommandRegistrationCallback: called with the server's dispatcher.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(Listeners -> (Dispatcher, RegistryAccess, Environment) -> Listeners.forEach(Listener -> Listener.register(Dispatcher, RegistryAccess, Environment)));

	/**
	 * Fabric types these as CommandRegistryAccess and CommandManager.RegistrationEnvironment, not
	 * Object.
	 */
	void register(CommandDispatcher<class_2168> Dispatcher, Object RegistryAccess, Object Environment);
}
