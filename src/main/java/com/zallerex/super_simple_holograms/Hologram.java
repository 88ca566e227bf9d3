/*
 * Keeps named holograms in the shared map MainClass.LoadedConfig.Holograms, each one a dimension
 * id string, a base position and an ordered list of text lines paired with the UUIDs of the
 * entities that show them, one entity per line. RegisterCommands routes each command to a static
 * handler. The handler reads its arguments, rejects unknown names through NotExists, changes the
 * map or a line list, and then calls Update. Update finds or respawns each line's entity, places
 * it and sets its text, then saves the whole config. MainClass also calls Update from its tick
 * handler, so missing entities are recreated without a command.
 */
package com.zallerex.super_simple_holograms;

import com.google.common.base.Optional;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import eu.pb4.placeholders.api.PlaceholderContext;
import eu.pb4.placeholders.api.Placeholders;

import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2181;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import oshi.util.tuples.Pair;

public class Hologram {
	/**
	 * Stored in the same key-string form that MainClass.GetWorld compares against; a value
	 * matching no loaded world makes GetWorld return null.
	 */
	public String Dimension;
	public double X, Y, Z;
	/**
	 * Index order is display order from top to bottom; a UUID can be stale, and Update then swaps
	 * in the UUID of a freshly spawned entity.
	 */
	public Vector<Pair<String, UUID>> Lines;


	/**
	 * Every literal is gated by the same method_9259(3) check in requires, and every executes
	 * returns 1 even when the handler only sends an error, because handlers report failure by
	 * message rather than by return value.
	 */
	public static void RegisterCommands(CommandDispatcher<class_2168> Dispatcher) {
		Dispatcher.register( class_2170.method_9247("hologram.create")
			.requires(source -> source.method_9259(3))
			.then( class_2170.method_9244("Name", StringArgumentType.string())
			.then( class_2170.method_9244("Dimension", class_2181.method_9288())
			.then( class_2170.method_9244("X", DoubleArgumentType.doubleArg())
			.then( class_2170.method_9244("Y", DoubleArgumentType.doubleArg())
			.then( class_2170.method_9244("Z", DoubleArgumentType.doubleArg())
			.executes(context -> {
				// Create and Move can throw CommandSyntaxException while resolving the dimension
				// argument; it leaves this lambda before the return.
				Create(context);

				return 1;
			}))))))
		);

		Dispatcher.register( class_2170.method_9247("hologram.add_line")
			.requires(source -> source.method_9259(3))
			.then( class_2170.method_9244("Name", StringArgumentType.string())
			.then( class_2170.method_9244("Line", StringArgumentType.string())
			.executes(context -> {
				Add(context);

				return 1;
			})))
		);

		Dispatcher.register( class_2170.method_9247("hologram.replace_line")
			.requires(source -> source.method_9259(3))
			.then( class_2170.method_9244("Name", StringArgumentType.string())
			.then( class_2170.method_9244("Index", IntegerArgumentType.integer())
			.then( class_2170.method_9244("NewLine", StringArgumentType.string())
			.executes(context -> {
				Replace(context);

				return 1;
			}))))
		);

		Dispatcher.register( class_2170.method_9247("hologram.remove_line")
			.requires(source -> source.method_9259(3))
			.then( class_2170.method_9244("Name", StringArgumentType.string())
			.then( class_2170.method_9244("Index", IntegerArgumentType.integer())
			.executes(context -> {
				Remove(context);

				return 1;
			})))
		);

		Dispatcher.register( class_2170.method_9247("hologram.move")
			.requires(source -> source.method_9259(3))
			.then( class_2170.method_9244("Name", StringArgumentType.string())
			.then( class_2170.method_9244("Dimension", class_2181.method_9288())
			.then( class_2170.method_9244("X", DoubleArgumentType.doubleArg())
			.then( class_2170.method_9244("Y", DoubleArgumentType.doubleArg())
			.then( class_2170.method_9244("Z", DoubleArgumentType.doubleArg())
			.executes(context -> {
				Move(context);

				return 1;
			}))))))
		);

		Dispatcher.register( class_2170.method_9247("hologram.delete")
			.requires(source -> source.method_9259(3))
			.then( class_2170.method_9244("Name", StringArgumentType.string())
			.executes(context -> {
				Delete(context);

				return 1;
			}))
		);

		Dispatcher.register( class_2170.method_9247("hologram.list")
			.requires(source -> source.method_9259(3))
			.executes(context -> {
				List(context);

				return 1;
			})
		);

		// This literal uses a hyphen where the others use underscores, so it must be typed that
		// way.
		Dispatcher.register( class_2170.method_9247("hologram.reload-config")
			.requires(source -> source.method_9259(3))
			.executes(context -> {
				Reload(context);

				return 1;
			})
		);
	}


	public Hologram(String Dimension, double X, double Y, double Z, Vector<Pair<String, UUID>> Lines) {
		this.Dimension = Dimension;
		this.X = X;
		this.Y = Y;
		this.Z = Z;

		// The given Vector is kept, not copied; Create passes a fresh empty one.
		this.Lines = Lines;
	}


	/**
	 * Create a new empty hologram.
	 * @param Context Command context.
	 * @throws CommandSyntaxException On invalid dimension.
	 */
	public static void Create(CommandContext<class_2168> Context) throws CommandSyntaxException {
		var Source = Context.getSource();

		String Name = StringArgumentType.getString(Context, "Name");
		class_3218 Dimension = class_2181.method_9289(Context, "Dimension");

		double X = DoubleArgumentType.getDouble(Context, "X");
		double Y = DoubleArgumentType.getDouble(Context, "Y");
		double Z = DoubleArgumentType.getDouble(Context, "Z");

		// Checked before anything is built, so an existing hologram and its entities stay
		// untouched on a duplicate name.
		if (MainClass.LoadedConfig.Holograms.containsKey(Name)) {
			MainClass.Error(Source, "Hologram Already Exists!");

			return;
		}

		var DimensionKey = Dimension.method_27983();

		MainClass.LoadedConfig.Holograms.put(Name, new Hologram(DimensionKey.method_29177().toString(), X, Y, Z, new Vector<>()));

		Hologram This = MainClass.LoadedConfig.Holograms.get(Name);

		// With no lines yet, Update's loop does nothing, so this call only saves the config.
		This.Update(Source.method_9211());

		MainClass.Success(Source, String.format("Created Hologram %s.", Name));
	}

	/**
	 * Add a line to a hologram.
	 * @param Context Command context.
	 */
	public static void Add(CommandContext<class_2168> Context) {
		var Source = Context.getSource();

		String Name = StringArgumentType.getString(Context, "Name");

		if (NotExists(Source, Name)) return;

		String Line = StringArgumentType.getString(Context, "Line");

		Hologram This = MainClass.LoadedConfig.Holograms.get(Name);

		// Checked before spawning, so a hologram already holding 25 lines gets no new entity.
		if (This.Lines.size() >= 25) {
			MainClass.Error(Source, "Holograms Have A Maximum Of 25 Lines Each.");

			return;
		}

		var Entity = This.GetArmorStandEntity(MainClass.GetWorld(Source.method_9211(), This.Dimension));

		class_3218 World = MainClass.GetWorld(Source.method_9211(), This.Dimension);

		// If the stored dimension matches no world, World is null; with assertions disabled, the
		// next call then throws NullPointerException.
		assert World != null;
		World.method_8649(Entity);

		// The UUID is recorded right after spawning so Update below finds this entity instead of
		// making another. It lands at index size-1, so a fourth line is placed at Y - 0.75.
		This.Lines.add(new Pair<>(Line, Entity.method_5667()));

		This.Update(Source.method_9211());

		MainClass.Success(Source, String.format("Added Line %s To Hologram %s.", Line, Name));
	}

	/**
	 * Replace a line on a hologram.
	 * @param Context Command context.
	 */
	public static void Replace(CommandContext<class_2168> Context) {
		var Source = Context.getSource();

		String Name = StringArgumentType.getString(Context, "Name");

		if (NotExists(Source, Name)) return;

		int Index = IntegerArgumentType.getInteger(Context, "Index");
		String NewLine = StringArgumentType.getString(Context, "NewLine");

		Hologram This = MainClass.LoadedConfig.Holograms.get(Name);

		// Valid indexes are 0 to size-1; with 3 lines, index 3 is rejected.
		if (Index < 0 || Index >= This.Lines.size()) {
			MainClass.Error(Source, "Line Index Out OF Bounds!");

			return;
		}

		// Keeps the existing UUID, so the same entity is reused and only its text changes in
		// Update.
		This.Lines.set(Index, new Pair<>(NewLine, This.Lines.get(Index).getB()));

		This.Update(Source.method_9211());

		MainClass.Success(Source, String.format("Replaced Line %d Of Hologram %s With %s.", Index, Name, NewLine));
	}

	/**
	 * Remove a line from a hologram.
	 * @param Context Command context.
	 */
	public static void Remove(CommandContext<class_2168> Context) {
		var Source = Context.getSource();

		String Name = StringArgumentType.getString(Context, "Name");

		if (NotExists(Source, Name)) return;

		int Index = IntegerArgumentType.getInteger(Context, "Index");

		Hologram This = MainClass.LoadedConfig.Holograms.get(Name);

		if (Index < 0 || Index >= This.Lines.size()) {
			MainClass.Error(Source, "Line Index Out OF Bounds!");

			return;
		}

		// GetEntity returns null when no entity with that UUID is found in the world; the list
		// entry is then removed without killing anything.
		var OldEntity = This.GetEntity(Source.method_9211(), Index);

		if (OldEntity != null)
			OldEntity.method_5768(MainClass.GetWorld(Source.method_9211(), This.Dimension));

		This.Lines.remove(Index);

		This.Update(Source.method_9211());

		MainClass.Success(Source, String.format("Removed Line %d From Hologram %s.", Index, Name));
	}

	/**
	 * Check whether a hologram is missing, reporting an error to the source if so.
	 * @param Source The source of the command.
	 * @param Name The name of the hologram.
	 * @return True if the hologram doesn't exist.
	 */
	public static boolean NotExists(class_2168 Source, String Name) {
		boolean Exists = MainClass.LoadedConfig.Holograms.containsKey(Name);

		// The error is already sent here, so callers only need to return when this yields true.
		if (!Exists) MainClass.Error(Source, String.format("Hologram: %s Doesn't Exist!", Name));

		return !Exists;
	}

	/**
	 * Get the server side entity representing a hologram line.
	 * @param LineIndex Line index.
	 * @return The entity.
	 */
	public class_1297 GetEntity(MinecraftServer Server, int LineIndex)
	{
		class_3218 Dimension = MainClass.GetWorld(Server, this.Dimension);

		assert Dimension != null;
		// An index outside the list makes Vector.get throw; every caller passes an index already
		// inside 0 to size-1.
		return Dimension.method_14190(Lines.get(LineIndex).getB());
	}

	/**
	 * Update the visual look of a hologram.
	 * @param Server The server.
	 */
	public void Update(MinecraftServer Server) {
		for (int Index = 0; Index < Lines.size(); Index++) {
			// The cast throws ClassCastException if the UUID resolves to an entity of another
			// type.
			var Entity = (class_1531)GetEntity(Server, Index);

			if (Entity == null) {
				class_3218 TargetWorld = MainClass.GetWorld(Server, Dimension);

				class_1531 NewEntity = GetArmorStandEntity(TargetWorld);

				MainClass.LOGGER.info("Hologram Entity Missing, Recreating...");

				assert TargetWorld != null;
				TargetWorld.method_8649(NewEntity);

				// Removing and reinserting at the same index keeps the list size and order, so the
				// loop index stays valid.
				var OldLine = Lines.remove(Index);

				Lines.insertElementAt(new Pair<>(OldLine.getA(), NewEntity.method_5667()), Index);

				Entity = NewEntity;
			}

			// Stacks lines downward by 0.25 each; for example, index 2 sits at Y - 0.5.
			Entity.method_23327(X, Y - 0.25 * Index, Z);
			Entity.method_36457(0.0F);
			Entity.method_36456(0.0F);
			// Passes false when the text is empty or whitespace only, and true otherwise.
			Entity.method_5880(!Lines.get(Index).getA().isBlank());
			// Placeholders are parsed again on every Update with a server context, so dynamic
			// values refresh on each tick-driven pass.
			Entity.method_5665(Placeholders.parseText(class_2561.method_30163(Lines.get(Index).getA()), PlaceholderContext.of(Server)));
		}

		// Persists any UUIDs swapped in above; the boolean result is ignored, so a failed write
		// goes unreported here.
		MainClass.LoadedConfig.Save();
	}

	/**
	 * Get an armor stand entity configured to be a marker.
	 * @param Dimension The target dimension.
	 * @return The new entity.
	 */
	@NotNull
	private class_1531 GetArmorStandEntity(class_3218 Dimension) {
		// Built but not spawned; callers spawn it themselves with method_8649 on the world.
		class_1531 NewEntity = new class_1531(class_1299.field_6131, Dimension);

		NewEntity.method_5880(true);
		NewEntity.method_5648(true);
		NewEntity.method_5875(true);
		NewEntity.method_5684(true);

		class_2487 Compound = NewEntity.method_5647(new class_2487());
		// The entity's own data, written by method_5647, is read back by method_5651 with "Marker" set.
		Compound.method_10556("Marker", true);

		NewEntity.method_5651(Compound);

		return NewEntity;
	}

	/**
	 * Move a hologram.
	 * @param Context Command context.
	 * @throws CommandSyntaxException On invalid dimension.
	 */
	public static void Move(CommandContext<class_2168> Context) throws CommandSyntaxException {
		var Source = Context.getSource();

		String Name = StringArgumentType.getString(Context, "Name");

		if (NotExists(Source, Name)) return;

		class_3218 Dimension = class_2181.method_9289(Context, "Dimension");

		double X = DoubleArgumentType.getDouble(Context, "X");
		double Y = DoubleArgumentType.getDouble(Context, "Y");
		double Z = DoubleArgumentType.getDouble(Context, "Z");

		Hologram This = MainClass.LoadedConfig.Holograms.get(Name);

		// The new coordinates are set before the dimension check; KillAll still finds the
		// entities, because GetEntity resolves the world from This.Dimension, which is still the
		// old value.
		This.X = X;
		This.Y = Y;
		This.Z = Z;

		String NewDimension = Dimension.method_27983().method_29177().toString();

		// Entities are killed only when the dimension changes; in the same dimension, Update just
		// repositions the existing ones.
		if (!Objects.equals(This.Dimension, NewDimension))
			KillAll(This, Source, MainClass.GetWorld(Source.method_9211(), This.Dimension));

		// Must follow KillAll. After it, Update finds none of the old UUIDs in the new world and
		// spawns a new entity for every line.
		This.Dimension = NewDimension;

		This.Update(Source.method_9211());

		MainClass.Success(Source, String.format("Moved Hologram %s.", Name));
	}

	/**
	 * Delete a hologram.
	 * @param Context Command context.
	 */
	public static void Delete(CommandContext<class_2168> Context) {
		var Source = Context.getSource();

		String Name = StringArgumentType.getString(Context, "Name");

		if (NotExists(Source, Name)) return;

		Hologram This = MainClass.LoadedConfig.Holograms.get(Name);

		// Entities are killed while the hologram is still in the map, because after removal
		// nothing holds their UUIDs.
		KillAll(This, Source, MainClass.GetWorld(Source.method_9211(), This.Dimension));

		MainClass.LoadedConfig.Holograms.remove(Name);
		// Saved here because Update, which normally saves, is not called for a deleted hologram.
		MainClass.LoadedConfig.Save();

		MainClass.Success(Source, String.format("Deleted Hologram %s.", Name));
	}

	/**
	 * Kill all entities, representing a hologram.
	 * @param This The hologram instance.
	 * @param Source The command source.
	 * @param World The world/dimension this hologram is in.
	 */
	private static void KillAll(Hologram This, class_2168 Source, class_3218 World) {
		int Index = 0;

		// The loop variable is unused; Index is counted by hand so GetEntity can be called by
		// position.
		for (var ignored : This.Lines) {
			var OldEntity = This.GetEntity(Source.method_9211(), Index);

			// World is only the argument to method_5768; GetEntity resolves its own world from
			// This.Dimension.
			if (OldEntity != null) OldEntity.method_5768(World);

			Index++;
		}
	}

	/**
	 * List all holograms.
	 * @param Context Command context.
	 */
	public static void List(CommandContext<class_2168> Context) {
		var Source = Context.getSource();

		if (MainClass.LoadedConfig.Holograms.isEmpty()) {
			MainClass.Error(Source, "No Holograms Available To List.");

			return;
		}

		for (var Entry : MainClass.LoadedConfig.Holograms.entrySet()) {
			Hologram Value = Entry.getValue();

			// %f prints six decimals, so X = 10.5 appears as 10.500000.
			MainClass.SendClientMessage(Source, class_2561.method_30163(String.format("%s - %d Lines, In [ %s ] At ( %f, %f, %f )", Entry.getKey(), Value.Lines.size(), Value.Dimension, Value.X, Value.Y, Value.Z)));
		}
	}

	/**
	 * Reload the holograms from configuration.
	 * @param Context Command context.
	 */
	public static void Reload(CommandContext<class_2168> Context) {
		long Now = System.currentTimeMillis();
		class_2168 Source = Context.getSource();

		Optional<Config> ConfigRaw = Config.Load();

		// On failure the previous LoadedConfig stays in place.
		if (!ConfigRaw.isPresent()) {
			MainClass.Error(Source, "Failed To Reload Config.");

			return;
		}

		// No entities are killed or spawned here; the tick-driven Update in MainClass brings the
		// new entries' entities in line.
		MainClass.LoadedConfig = ConfigRaw.get();

		Now = System.currentTimeMillis() - Now;

		MainClass.Success(Source, String.format("Reloaded Config! (Took %dms)", Now));
	}
}
