package DorteNix;

import java.util.logging.Level;
import java.util.logging.Logger;

//a class to hold sorts

public class Sorts {
    /**
     * A range where to - from is below 4, at most four elements, is insertion sorted. This way
     * partition always gets at least five elements.
     */
    public static final int RES_BEFORE_INSERTION = 4; //raw number of reservations before insertion
    public static final int GET_MIDDLE = 2; //dividing by two
        
    public static void quickSort(Comparable[] array) throws ArrayIndexOutOfBoundsException {
        // An empty array gives to = -1, and a single element gives 0. Both return immediately in
        // the overload.
        int to = array.length-1;
        try {
            quickSort(array, 0, to); //passes entire array in with real length 
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * quickSort is invoked on a range of array. It is the responsibilty of the caller
     * that array be an array of objects implementing comparable.
     * 
     * @param array an array of objects implementing java.lang.Comparable 
     * @param from first index of the range
     * @param to last index of the range
     */    
    public static void quickSort(Comparable[] array, int from, int to) throws ArrayIndexOutOfBoundsException {
        if (from >= to) {
            return;
        }
        if ((to - from) < RES_BEFORE_INSERTION) {
           try {
               insertionSort(array, from, to);
           } catch (ArrayIndexOutOfBoundsException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
            }
           return;
        }
        
        else { //do a quicksort
            try {
                // The pivot ends at its final index, so both recursive calls leave it out.
                int newStart = partition(array, from, to); 
                quickSort(array, from, newStart-1); 
                quickSort(array, newStart+1, to); 
            } catch (ArrayIndexOutOfBoundsException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        }
    }
    /** insertionSort
    * does an insertion sort on a set of Objects
    * no exception will thrown, as these should only be called under QuickSort
    * */
    public static void insertionSort(Comparable array[], int from, int to) throws ArrayIndexOutOfBoundsException {
        Reservation temp;
        int i, j;
        for (i = from; i <= to; i++) 
        {
            temp = (Reservation)array[i];
            // The scan may run below from. Within quickSort, everything left of the range compares
            // no greater, so the strict > stops the scan at from.
            for (j = i-1; j >= 0 && array[j].compareTo(temp)>0; j--) 
               array[j+1] = array[j];
            array[j+1] = temp;
        }
    }
    /**
     * Partition does the actual partitioning work for Quicksort, using a
     *  median-of-three pivot kept just before the last entry.
     * 
     * @param array an array of objects implementing java.lang.Comparable
     * @param from starting point for the array
     * @param to ending point for the array
     * @return the final index of the pivot
     */
    private static int partition(Comparable[] array, int from, int to) throws ArrayIndexOutOfBoundsException {
        // For example, from 0 to 9 gives mid 4, and the pivot then sits at 8.
        int mid = ((from + to) / GET_MIDDLE);
        sortFirstMiddleLast(array, from, mid, to);  //set up lo, middle, hi as outer pts
        int pivot = to - 1;
      
        int front = from; 
        int back = pivot;
        
        while (true) { // do partition
            // array[pivot] itself stops this scan at the pivot index at the latest. front starts
            // at from, so the first element examined is from+1.
            while (front < array.length && array[++front].compareTo(array[pivot]) < 0) {
                //left gets incremented
                continue;
            }
            //back gets decremented
            while (back >= 0 && array[--back].compareTo(array[pivot]) > 0) { 
                continue;
            }
            if (front >= back) { //pointers have met or crossed
                break;
            }
           
            //swap at front and back
            try {
                swap(array, front, back);
            } catch (ArrayIndexOutOfBoundsException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        //swap pivot with left pointer
        swap(array, front, pivot);
        return front; 
    }
    /** swap
    * swaps two Objects in an array
    * @param array an array of Objects implementing java.lang.Comparable
    * @param from the index of the item to be swapped 
    * @param to the index the item will be swapped to 
    */
    private static void swap(Comparable[] array, int from, int to) throws ArrayIndexOutOfBoundsException {
        // The casts work only for Reservation elements. Any other Comparable throws
        // ClassCastException.
        Reservation temp = (Reservation)array[from]; //unpromote to Reservation to be able to assign
        array[from] = (Reservation)array[to];  //anything else than a Reservation will not be allowed in
        array[to] = temp;
    }
    /** sortFirstMiddleLast sorts an array slot to be sure the first, middle, and last entries are
     *    in true order, as a middle point is needed for the Quicksort algorithm
     */
    private static void sortFirstMiddleLast(Comparable[] array, int from, int mid, int to) throws ArrayIndexOutOfBoundsException {
    try {  
        // After these three compares, from, mid and to are in order, so array[from] and array[to]
        // act as sentinels for partition.
        if (array[from].compareTo(array[mid]) > 0) {
           swap(array, from, mid);
        }
        if (array[from].compareTo(array[to]) > 0) {
            swap(array, from, to);
        }
        if (array[mid].compareTo(array[to]) > 0) { // all three out of order
            swap(array, mid, to);
        }
        // The median is moved beside the last entry, where partition expects its pivot.
        swap(array, mid, to-1);  // set up pivot  
    } catch (ArrayIndexOutOfBoundsException ex) {
        Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
    } 
    }
}
