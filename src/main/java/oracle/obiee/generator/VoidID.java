/*
 * Pair of integers written as "a:b", printed after USING, and compared by both values.
 */
package oracle.obiee.generator;

import java.io.PrintWriter;

public class VoidID {
	public int value1;
	public int value2;

	public VoidID(int nonNeg1, int nonNeg2){
		value1 = nonNeg1;
		value2 = nonNeg2;
	}
	
	public VoidID(String id){
	        String[] values = id.split(":");
	        // Input that does not split into exactly two parts leaves both values at 0; a
	        // non-numeric part throws NumberFormatException.
	        if (values.length == 2){
		        value1 = Integer.valueOf(values[0]);
		        value2 = Integer.valueOf(values[1]);
	        }
	}

	public String toString(){
		return value1 + ":" + value2;
	}
	
	
	public void print(PrintWriter out) {
		out.print(" USING " + toString());
	}	
	
	public boolean equals(Object o){
		if (!(o instanceof VoidID)) return false;
		return ((VoidID)o).value1 == value1 && ((VoidID)o).value2 == value2;
	}
	
	
	public int hashCode(){
		// For example, 1:2 hashes to 32768 + 2 = 32770.
		return (value1 << 15) + value2;
	}	

}
