/*
 * The ball kinds; Ball.isNormal treats the first three as normal.
 */
package com.telridor.orbits;

public enum BallType {

	Normal1,
	Normal2,
	Normal3,	
	Eraser

}
