package com.alrerel.base.model;

/**
 * A German word with the names of its picture (res/drawable) and its sound (res/raw).
 */
public class Word {

	private String name;
	private String image;
	private String sound;

	public Word(String name, String image, String sound) {
		this.name = name;
		this.image = image;
		this.sound = sound;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getSound() {
		return sound;
	}

	@Override
	public String toString() {
		return name + " (" + image + ", " + sound + ")";
	}
}
