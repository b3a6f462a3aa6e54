/*
 * Keeps the last frame stored for each command code in one SparseArray guarded by the instance
 * lock, and sorts codes into push, local and remote groups using fixed lists.
 */
package dji.sdk.command;

import android.util.SparseArray;

public class ResponseCache {
	private static ResponseCache instance = null;

	private SparseArray<byte[]> cache = null;

	/**
	 * The list holds the two-byte codes 0x0341 and 0x0342, so it is int, and classify compares the
	 * full int code against it.
	 */
	protected static final int[] pushCodes = new int[] { 0x49, 0x52, 0x53,
			0x65, 0x25, 0x61, 0x44,0x0341,0x0342 };
    
    protected static final byte[] localCodes = new byte[]{0x11, 0x13,0x15,0x1B,0x17,0x1D,0x1F,0x29,0x2B};

	protected static enum Origin {PUSH, LOCAL, REMOTE}

	protected static synchronized ResponseCache getInstance()
	{
		if(instance == null)
			instance = new ResponseCache();
		return instance;
	}

	protected ResponseCache()
	{
		this.cache = new SparseArray<byte[]>();
	}


	protected synchronized void put(int cmdCode, byte[] frame)
	{
		cache.put(cmdCode, frame);
	}

	protected synchronized boolean contains(int cmdCode)
	{
		if(cache.indexOfKey(cmdCode) >= 0)
			return true;
		else
			return false;
	}

	protected synchronized byte[] get(int cmdCode)
	{
		return cache.get(cmdCode);
	}

	protected synchronized void remove(int cmdCode)
	{
		cache.remove(cmdCode);
	}

	protected synchronized void clear()
	{
		cache.clear();
	}

	/**
	 * Local codes are checked before push codes. For example, 0x1B gives LOCAL, 0x52 gives PUSH
	 * and 0x12 gives REMOTE. All local codes are below 0x80, so widening them to int keeps their
	 * value.
	 */
	protected static Origin classify(int code)
	{
		for (int i=0; i<localCodes.length; i++)
            if (code == localCodes[i])
                return Origin.LOCAL;

        for (int i=0; i<pushCodes.length; i++)
            if (code == pushCodes[i])
                return Origin.PUSH;

        return Origin.REMOTE;
	}
}
