/*
 * Collects up to eight distinct rectangles, each with an x,y pair, and picks the one that overlaps
 * probe the most. add stores copies and skips equal ones; clear only resets last, so older entries
 * stay in the arrays but no scan reaches them.
 */
package com.me.libgdx;

import com.badlogic.gdx.math.Rectangle;

public class SlotList {
    public Rectangle[] slots = new Rectangle[8];
    public int last = -1;
    public Rectangle probe = new Rectangle();
    /**
     * Parallel to slots by index; only entries 0 to 7 are written, since add stops when last
     * reaches 7.
     */
    public int xs[] = new int[20];
    public int ys[] = new int[20];
    public int index;
    boolean active = true;
    
    SlotList(){
    }
    
    /**
     * Treats both rectangles as squares of side spriteMargin; when they do not meet, the area is
     * 0.
     */
    private float overlapArea(Rectangle a, Rectangle b){
        float x_overlap;
        float y_overlap;
        float ax1, ax2, ay1, ay2;
        float bx1, bx2, by1, by2;
    
        ax1 = a.x;
        ay1 = a.y;
        ax2 = a.x + GameConstants.spriteMargin;
        ay2 = a.y + GameConstants.spriteMargin;
    
        bx1 = b.x;
        by1 = b.y;
        bx2 = b.x + GameConstants.spriteMargin;
        by2 = b.y + GameConstants.spriteMargin;
    
        x_overlap = Math.min(ax2, bx2) - Math.max(ax1, bx1);
        y_overlap = Math.min(ay2, by2) - Math.max(ay1, by1);
    
        return(Math.max(x_overlap, 0) * Math.max(y_overlap, 0));
    }
    
    private boolean isNew(Rectangle rec){
        
        
        index = 0;
        while(index <= last){
            // Matches by value, since add stores copies.
            if(slots[index].equals(rec)){
                return false;
            }
            index++;
        }
        return true;
    }
    
    public int bestSlot(float shootSlopeSign){
        int bestIndex = 0;
        float maxOverlap = 0;
        // Example with spriteMargin 72: probe at (0,0) and a slot at (50,30) overlap by 22 times
        // 42, which is 924. Ties keep the earlier index, and an empty list or no overlap returns
        // 0, so callers must check last.
        for(int index = 0; index <= last; ++index){
            if(maxOverlap < overlapArea(probe, slots[index])){
                maxOverlap = overlapArea(probe, slots[index]);
                bestIndex = index;
            }
        }
        return bestIndex;
    }
    
    void clear(){
        last = -1;
    }
    
    void add(Rectangle rec, int x, int y){
        if(last != slots.length - 1 && isNew(rec)){
            last += 1;
            slots[last] = new Rectangle(rec);
            xs[last] = x;
            ys[last] = y;
        }
    }
}
