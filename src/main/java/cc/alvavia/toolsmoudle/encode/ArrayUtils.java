/*
 * Byte-array helpers that RSAUtils uses to cut input into cipher blocks and join the results.
 */
package cc.alvavia.toolsmoudle.encode;

public class ArrayUtils{

	
    /**
     * 获取子数组
     * @param bArray
     * @param beginIndex
     * @param endIndex
     */
    public static byte[] subarray(byte[] bArray, int beginIndex, int endIndex) {  
    	if(bArray == null){
    		return null;
    	}
    	// endIndex is clamped to the length, so the last block may be short: a length of 200 with
    	// 117 to 234 gives 83 bytes.
    	if(endIndex >= bArray.length){
    		endIndex = bArray.length;
    	}
    	if(beginIndex > endIndex){
    		return null;
    	}
        byte[] bytes = new byte[endIndex - beginIndex];  
        System.arraycopy(bArray, beginIndex, bytes, 0, endIndex - beginIndex);  
        return bytes;  
    }

    /**
     * 合并两个数组
     * @param array1
     * @param array2
     */
    public static byte[] addAll(byte[] array1, byte[] array2) {
        // A null argument counts as empty, so two nulls give a zero-length array; encrypt and
        // decrypt rely on this by starting their joined result as null.
        byte[] joinedArray = new byte[(array1 == null ? 0 : array1.length) + (array2 == null ? 0 : array2.length)];
        if (array1 != null) {
            System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        }
        if (array2 != null) {
            System.arraycopy(array2, 0, joinedArray, (array1 == null ? 0 : array1.length), array2.length);
        }
        return joinedArray;
    }
}
