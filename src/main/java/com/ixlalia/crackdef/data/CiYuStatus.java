/*
 * Holds a randomly chosen game style and answer style, plus one tip string for each game style.
 * generateGameConfig picks the two styles independently, and getTip then returns the tip matching
 * the current game style.
 */
package com.ixlalia.crackdef.data;

import java.util.Random;

public class CiYuStatus {
	
	static Random random = new Random();
	private static int MAX_MOD = 200;
	
	public static final int ANSWER_STYLE_RIGHT = 0;
	public static final int ANSWER_STYLE_ERROR = 1;
	
	public static final int GAME_STYLE_DEFAULT = 0;
	public static final int GAME_STYLE_SELECTED = 1;
	
	
	public int gameStyle = GAME_STYLE_DEFAULT;	
	public int answerStyle = ANSWER_STYLE_RIGHT;
	public CiYuInfo ciYuInfo;
	
	private String tipStyleDefault;
	private String tipStyleSelected;
	
	public CiYuStatus(String tipDefault, String tipSelected){
		tipStyleDefault = tipDefault;
		tipStyleSelected = tipSelected;
	}
	
	/**
	 * Each style is an even/odd test on a value in 0..199, which has 100 even and 100 odd values,
	 * so each choice is 50/50; the fields keep their defaults until this runs.
	 */
	public void generateGameConfig(){		
		if(random.nextInt(MAX_MOD) % 2 == 0){
			gameStyle = GAME_STYLE_DEFAULT;
		}else {
			gameStyle = GAME_STYLE_SELECTED;
		}

		if(random.nextInt(MAX_MOD) % 2 == 0){
			answerStyle = ANSWER_STYLE_RIGHT;
		}else {
			 answerStyle = ANSWER_STYLE_ERROR;	
		}
	}
	
	/**
	 * Returns an empty string if gameStyle holds anything other than the two constants, and null
	 * if the matching tip was passed in as null.
	 */
	public String getTip(){
		String tip = "";
		switch(gameStyle){
		case GAME_STYLE_DEFAULT:
			tip = tipStyleDefault;
			break;
		case GAME_STYLE_SELECTED:
			tip = tipStyleSelected;
			break;
		default:
			break;
	}
		return tip;
	}
	
}
