package com.me.libgdx;

import java.util.Arrays;
import java.util.Random;

/**
 * Holds up to 200 rows, kept in order so index 0 is the next row out; count is the number of rows
 * in use.
 */
public class PatternBuffer {
	public short[][] pattern = new short[200][16];
	public int count = -1;
	public int cursor = -1;
	public int head = 0;
	public int code = -1;
	Random random;
	
	PatternBuffer(){
		random = new Random();
		code =random.nextInt(31);
		
		System.out.println("pattern code ="+code);
    	// Rows are copied from AppFlags.patterns, so the game never writes into the patterns.
    	for(int row = 0; row < AppFlags.patterns[code].length; row++){
    		pattern[row] = AppFlags.patterns[code][row].clone();
        }
    	count = AppFlags.patterns[code].length;
    	cursor = 0;
	}
	
	private void insertPattern(){
		System.out.println("insert pattern called");
		random = new Random();
		code =random.nextInt(31);
		System.out.println("pattern code ="+code);
    	for(int row = 0; row < AppFlags.patterns[code].length; row++){
    		// Appends after the current rows; count advances by the pattern's length.
    		pattern[count++] = AppFlags.patterns[code][row];
        }
	}
	
	public void pushRow(short row[]){
		int row1;
		
    	// Once all 200 rows are in use, the row is not stored and count stays.
    	if(count <= 199){
	    	for(row1 = count; row1 > 0 ;--row1) {
	    		pattern[row1] = Arrays.copyOf(pattern[row1 - 1], pattern[row1 - 1].length);
	    	}
	    	pattern[0] = Arrays.copyOf(row, row.length);
	    	count++;
    	}
	}
	
	// This function allows us to pop a row from teh buffer.
    public short[] popRow(){
    	System.out.println("get pattern called");
    	short[] row;
    	
    	// Returns the array reference itself, which is then replaced by a copy below, so the
    	// caller keeps the old row.
    	row = pattern[head];
    	for(int i = 0; i < count - 1; i++){
    		pattern[i] = Arrays.copyOf(pattern[i + 1], pattern[i + 1].length);
    	}
    	count--;
    	
    	System.out.println("maxcurrent ="+count);
   	   	// Keeps at least about six rows ready by refilling from a new random pattern.
   	   	if(count <= 5){
    		insertPattern();
    	} 
    	
     	return(row);
    }
    
    public int currentLength(){
    	return(pattern[head].length);
    }
    
}
