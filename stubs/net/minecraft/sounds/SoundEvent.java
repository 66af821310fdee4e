// Stand-in for Minecraft 1.21.1: a sound (named by VillagerProfession's work sound).
package net.minecraft.sounds;

public class SoundEvent {}
