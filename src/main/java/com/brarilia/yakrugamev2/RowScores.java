/*
 * Immutable holder of four strings, all kept as text, that CustomListViewAdapter writes straight
 * into its row views. The picture string is used both as a URL and as the icon's tag.
 */
package com.brarilia.yakrugamev2;

// One row of the top-scores list: its position, the player's name, score and picture URL.
public class RowScores {

	private String position;
	private String name;
	private String score;
	private String picture;

	public RowScores(String position, String name, String score, String picture) {
		this.position = position;
		this.name = name;
		this.score = score;
		this.picture = picture;
	}

	public String getPosition() {
		return position;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}

	public String getPicture() {
		return picture;
	}
}
