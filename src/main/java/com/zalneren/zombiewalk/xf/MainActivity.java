/*
 * Adds nothing of its own; it inherits all behaviour from ZombieWalkActivity.
 */
package com.zalneren.zombiewalk.xf;

import com.zalneren.zombiewalk.ZombieWalkActivity;

public class MainActivity extends ZombieWalkActivity{
	
	static {
		System.loadLibrary("game");
		
	}

}
