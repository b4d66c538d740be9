package com.me.libgdx;

import java.util.Arrays;
import java.util.Random;

/**
 * Holds up to 200 rows, kept in order so index 0 is the next row out; count is the number of rows
 * in use.
 */
public class PatternBuffer {
	public short[][] rows = new short[200][16];
	public int count = -1;
	public int cursor = -1;
	public int head = 0;
	public int patternIndex = -1;
	Random random;
	
	PatternBuffer(){
		random = new Random();
		patternIndex =random.nextInt(31);
		
		System.out.println("pattern code ="+patternIndex);
    	// Rows are copied from AppFlags.patterns, so the game never writes into the patterns.
    	for(int row = 0; row < AppFlags.patterns[patternIndex].length; row++){
    		rows[row] = AppFlags.patterns[patternIndex][row].clone();
        }
    	count = AppFlags.patterns[patternIndex].length;
    	cursor = 0;
	}
	
	private void insertPattern(){
		System.out.println("insert pattern called");
		random = new Random();
		patternIndex =random.nextInt(31);
		System.out.println("pattern code ="+patternIndex);
    	for(int row = 0; row < AppFlags.patterns[patternIndex].length; row++){
    		// Appends after the current rows; count advances by the pattern's length.
    		rows[count++] = AppFlags.patterns[patternIndex][row];
        }
	}
	
	public void pushRow(short row[]){
		int i;
		
    	// Once all 200 rows are in use, the row is not stored and count stays.
    	if(count <= 199){
	    	for(i = count; i > 0 ;--i) {
	    		rows[i] = Arrays.copyOf(rows[i - 1], rows[i - 1].length);
	    	}
	    	rows[0] = Arrays.copyOf(row, row.length);
	    	count++;
    	}
	}
	
	// This function allows us to pop a row from teh buffer.
    public short[] popRow(){
    	System.out.println("get pattern called");
    	short[] row;
    	
    	// Returns the array reference itself, which is then replaced by a copy below, so the
    	// caller keeps the old row.
    	row = rows[head];
    	for(int i = 0; i < count - 1; i++){
    		rows[i] = Arrays.copyOf(rows[i + 1], rows[i + 1].length);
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
    	return(rows[head].length);
    }
    
}
