/*
 * Holds one frame's header fields, raw bytes, payload and trailer as public fields with no logic;
 * tag is the runtime class's simple name.
 */
package dji.sdk.command;

public abstract class Packet {
    
	public short magic;
	public short length;
	public byte type;
	public short moduleID;
	public byte objID;
	public short sequence;
	public short checksum;
	public byte flags;
	public final int HEADER_SIZE = 4, FRAME_SIZE = 14;
	
	public byte[] raw;
	public byte[] payload;
	public byte[] trailer;
	
	protected String tag = this.getClass().getSimpleName();

}
