package com.alrerel.base.model;

import java.io.Serializable;

/**
 * A category of words. It travels to the quiz screens as the intent extra "category".
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String name;

	public Category(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * The name, as the category list shows it.
	 */
	@Override
	public String toString() {
		return name;
	}
}
