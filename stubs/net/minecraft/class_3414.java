// Stand-in for Minecraft's SoundEvent: a sound, known by its name.
package net.minecraft;

public record class_3414(String Name) {
}
