// Stand-in for Minecraft's ServerPlayerEntity: keeps and prints the chat messages and sounds it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 {
	public final List<class_2561> Messages = new ArrayList<>();
	public final List<class_3414> Sounds = new ArrayList<>();

	public void method_43502(class_2561 Message, boolean Overlay) {
		Messages.add(Message);
		System.out.println(Message.getString());
	}

	public void method_17356(class_3414 Sound, class_3419 Category, float Volume, float Pitch) {
		Sounds.add(Sound);
		System.out.println("(" + Sound.Name() + " sound)");
	}
}
