/*
 * Keeps up to 500 distinct integer points in parallel arrays; add appends a point only when
 * isNew's linear scan finds no equal pair in entries 0 to last.
 */
package com.me.libgdx;

public class PointSet {
    public int[] xs = new int[500];
    public int[] ys = new int[500];
    public int last = -1;
    boolean ready = true;
    public int index = 0;
    
    PointSet(){
    	for(index = 0; index < 500; ++index){
            xs[index] = 0;
            ys[index] = 0;
        }
    }
    
    void add(int x, int y){
        if(last != 499 && isNew(x, y)){
            last += 1;
            xs[last] = x;
            ys[last] = y;
        }
    }
    
    public boolean isNew(int x, int y){
        
        
        // index is a shared field, so after a call it holds where the scan stopped.
        index = 0;
        while(index <= last){
            if(xs[index] == x && ys[index] == y){
                return false;
            }
            index++;
        }
        return true;
    }
}
