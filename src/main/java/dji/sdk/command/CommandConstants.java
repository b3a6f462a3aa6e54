/*
 * Holds the byte, short and int values of the camera command protocol: the frame header, frame
 * type bytes, one-byte and two-byte command codes, and small option groups. None of them has any
 * behavior. CommandFactory builds frames from the header and four of the type values, and
 * ResponseCache lists some codes by literal value. A byte value of 0x80 or more, or a short value
 * of 0x8000 or more, needs a cast and is stored as a negative number.
 */
package dji.sdk.command;

/**
 * Protocol constants. Codes are named after their values; option groups are
 * named by a group letter and the position inside the group.
 */
class CommandConstants {

	/**
	 * The frame header that follows needs its cast because 0xbb55 (47957) exceeds Short.MAX_VALUE,
	 * so it is stored as 47957 - 65536 = -17579; RelayClient writes the same value as a literal.
	 */
	protected static final boolean DEFAULT_FLAG = false;
	// frame header
	protected static final short FRAME_HEADER = (short)0xbb55;
	// Frame Types
	protected static final byte TYPE_SET = 0x0a;
	/**
	 * CommandFactory uses SET, QUERY, REQUEST and ACK. Some type values equal code values: ACK and
	 * CODE_0x41 are both 0x41, and TYPE_0x48 and TYPE_0x4A match the codes of the same names, so
	 * value alone does not tell the two kinds apart.
	 */
	protected static final byte TYPE_QUERY = 0x08;
	protected static final byte TYPE_0x48 = 0x48;
	protected static final byte TYPE_REQUEST = 0x0b;
	protected static final byte TYPE_0x4A = 0x4a;
	protected static final byte TYPE_ACK = 0x41;

	/**
	 * Group A runs from 0 to 5, each value equal to its position.
	 */
	protected static final byte OPTION_A_0 = 0x00;
	protected static final byte OPTION_A_1 = 0x01;
	protected static final byte OPTION_A_2 = 0x02;
	protected static final byte OPTION_A_3 = 0x03;
	protected static final byte OPTION_A_4 = 0x04;
	protected static final byte OPTION_A_5 = 0x05;

	/**
	 * One-byte codes named by their own value; they run without gaps from 0x10 to 0x37, then from
	 * 0x40 to 0x55.
	 */
	protected static final byte CODE_0x10 = 0x10;
	protected static final byte CODE_0x11 = 0x11;
	protected static final byte CODE_0x12 = 0x12;
	protected static final byte CODE_0x13 = 0x13;
	protected static final byte CODE_0x14 = 0x14;
	protected static final byte CODE_0x15 = 0x15;
	protected static final byte CODE_0x16 = 0x16;
	protected static final byte CODE_0x17 = 0x17;
	protected static final byte CODE_0x18 = 0x18;
	protected static final byte CODE_0x19 = 0x19;
	protected static final byte CODE_0x1A = 0x1a;
	protected static final byte CODE_0x1B = 0x1b;
	protected static final byte CODE_0x1C = 0x1c;
	protected static final byte CODE_0x1D = 0x1d;
	protected static final byte CODE_0x1E = 0x1e;
	protected static final byte CODE_0x1F = 0x1f;
	protected static final byte CODE_0x20 = 0x20;
	protected static final byte CODE_0x21 = 0x21;
	protected static final byte CODE_0x22 = 0x22;
	protected static final byte CODE_0x23 = 0x23;
	protected static final byte CODE_0x24 = 0x24;
	protected static final byte CODE_0x25 = 0x25;
	protected static final byte CODE_0x26 = 0x26;
	protected static final byte CODE_0x27 = 0x27;
	protected static final byte CODE_0x28 = 0x28;
	protected static final byte CODE_0x29 = 0x29;
	protected static final byte CODE_0x2A = 0x2a;
	protected static final byte CODE_0x2B = 0x2b;
	protected static final byte CODE_0x2C	= 0x2c;
	protected static final byte CODE_0x2D = 0x2d;
	protected static final byte CODE_0x2E = 0x2e;
	protected static final byte CODE_0x2F = 0x2f;
	protected static final byte CODE_0x30 = 0x30;
	protected static final byte CODE_0x31 = 0x31;
	protected static final byte CODE_0x32 = 0x32;
	protected static final byte CODE_0x33 = 0x33;
	protected static final byte CODE_0x34 = 0x34;
	protected static final byte CODE_0x35 = 0x35;
	protected static final byte CODE_0x36 = 0x36;
	protected static final byte CODE_0x37 = 0x37;
	protected static final byte CODE_0x40 = 0x40;
	protected static final byte CODE_0x41 = 0x41;
	protected static final byte CODE_0x42 = 0x42;
	protected static final byte CODE_0x43 = 0x43;
	protected static final byte CODE_0x44 = 0x44;
	protected static final byte CODE_0x45 = 0x45;
	protected static final byte CODE_0x46 = 0x46;
	protected static final byte CODE_0x47 = 0x47;
	protected static final byte CODE_0x48 = 0x48;
	protected static final byte CODE_0x49 = 0x49;
	protected static final byte CODE_0x4A = 0x4a;
	protected static final byte CODE_0x4B = 0x4b;
	protected static final byte CODE_0x4C = 0x4c;
	protected static final byte CODE_0x4D = 0x4d;
	protected static final byte CODE_0x4E = 0x4e;
	protected static final byte CODE_0x4F = 0x4f;
	protected static final byte CODE_0x50 = 0x50;
	protected static final byte CODE_0x51 = 0x51;
	protected static final byte CODE_0x52 = 0x52;
	protected static final byte CODE_0x53 = 0x53;
	protected static final byte CODE_0x54 = 0x54;
	protected static final byte CODE_0x55 = 0x55;

	protected static final byte CODE_0x60 = 0x60;
	protected static final byte CODE_0x61 = 0x61;


	protected static final byte CODE_0x70 = 0x70;

	protected static final byte CODE_0x72 = 0x72;
	protected static final byte CODE_0x73 = 0x73;


	/**
	 * 0x90 is 144, beyond Byte.MAX_VALUE, so the cast stores 144 - 256 = -112; it equals a frame
	 * byte read as signed, not one masked with 0xff, which gives 144.
	 */
	protected static final byte CODE_0x90 = (byte)0x90;
	protected static final byte CODE_0x92 = (byte)0x92;
	protected static final byte CODE_0x93 = (byte)0x93;
	protected static final byte CODE_0x94 = (byte)0x94;
	protected static final byte CODE_0x95 = (byte)0x95;

	/**
	 * Groups B, C and D each hold 0 and 1.
	 */
	protected static final byte OPTION_B_0 = 0x00;
	protected static final byte OPTION_B_1 = 0x01;

	protected static final byte OPTION_C_0 = 0x00;
	protected static final byte OPTION_C_1 = 0x01;

	protected static final byte OPTION_D_0 = 0x00;
	protected static final byte OPTION_D_1 = 0x01;

	/**
	 * Group E runs from 0 to 4, F from 0 to 8, G from 0 to 3 and H from 0 to 2, each value equal
	 * to its position.
	 */
	protected static final byte OPTION_E_0 = 0x00;
	protected static final byte OPTION_E_1 = 0x01;
	protected static final byte OPTION_E_2 = 0x02;
	protected static final byte OPTION_E_3 = 0x03;
	protected static final byte OPTION_E_4 = 0x04;

	protected static final byte OPTION_F_0 = 0x00;
	protected static final byte OPTION_F_1 = 0x01;
	protected static final byte OPTION_F_2 = 0x02;
	protected static final byte OPTION_F_3 = 0x03;
	protected static final byte OPTION_F_4 = 0x04;
	protected static final byte OPTION_F_5 = 0x05;
	protected static final byte OPTION_F_6 = 0x06;
	protected static final byte OPTION_F_7 = 0x07;
	protected static final byte OPTION_F_8 = 0x08;

	protected static final byte OPTION_G_0 = 0x00;
	protected static final byte OPTION_G_1 = 0x01;
	protected static final byte OPTION_G_2 = 0x02;
	protected static final byte OPTION_G_3 = 0x03;

	protected static final byte OPTION_H_0 = 0x00;
	protected static final byte OPTION_H_1 = 0x01;
	protected static final byte OPTION_H_2 = 0x02;

	protected static final byte OPTION_I_0 = 0x00;
	protected static final byte OPTION_I_1= 0x01;
	protected static final byte OPTION_I_2= 0x02;
	protected static final byte OPTION_I_3= 0x03;
	protected static final byte OPTION_I_4= 0x04;
	protected static final byte OPTION_I_5= 0x05;
	protected static final byte OPTION_I_6 = 0x06;

	protected static final byte OPTION_J_0 = 0x00;
	protected static final byte OPTION_J_1 = 0x01;

	protected static final byte OPTION_K_0 = 0x00;
	protected static final byte OPTION_K_1 = 0x01;
	protected static final byte OPTION_K_2 = 0x02;

	/**
	 * Groups L, M and N are int constants, though all of their values fit in a byte.
	 */
	protected static final int OPTION_L_0 = 0;
	protected static final int OPTION_L_1 = 1;
	protected static final int OPTION_L_2 = 2;

	protected static final int OPTION_M_0 = 0;
	protected static final int OPTION_M_1 = 1;
	protected static final int OPTION_M_2 = 2;
	protected static final int OPTION_M_3 = 3;
	/**
	 * Positions 0 to 3 of group M match their values, but position 4 holds 5.
	 */
	protected static final int OPTION_M_4 = 5;
	/**
	 * Group N starts at 1: positions 0, 1 and 2 hold 1, 2 and 3.
	 */
	protected static final int OPTION_N_0 = 1;
	protected static final int OPTION_N_1 = 2;
	protected static final int OPTION_N_2 = 3;


	/**
	 * These codes need the same cast as 0x90; 0xd0 is stored as 208 - 256 = -48.
	 */
	protected static final byte CODE_0xD0 = (byte)0xd0;
	protected static final byte CODE_0xD1 = (byte)0xd1;
	protected static final byte CODE_0xD2 = (byte)0xd2;
	protected static final byte CODE_0xD3 = (byte)0xd3;

	protected static final byte OPTION_O_0 = 0x00;
	protected static final byte OPTION_O_1 = 0x01;

	protected static final byte OPTION_P_0 = 0x00;
	protected static final byte OPTION_P_1 = 0x01;
	protected static final byte OPTION_P_2 = 0x02;

	protected static final byte OPTION_Q_0 = 0x00;
	protected static final byte OPTION_Q_1 = 0x01;
	protected static final byte OPTION_Q_2 = 0x02;

	/**
	 * 0x65 is also one of ResponseCache's push codes.
	 */
	protected static final byte CODE_0x62 = 0x62;

	protected static final byte CODE_0x63 = 0x63;

	protected static final byte CODE_0x64= 0x64;
	
	protected static final byte CODE_0x65 = 0x65;
	
	


	/**
	 * 0x80 becomes -128, the smallest byte value, and 0x81 becomes -127.
	 */
	protected final static byte  		CODE_0x80= (byte)0x80;
	protected final static byte	 		CODE_0x81= (byte)0x81;
	
	/**
	 * Cast to short, 0xffff is -1, with every bit set.
	 */
	protected final static short  		OPTION_R_0= 0x0000;
	protected final static short	 	OPTION_R_1= (short) 0xffff;

	protected final static byte  		OPTION_S_0= 0x00;
	protected final static byte  		OPTION_S_1= 0x01;

	/**
	 * Cast to short, 0x8000 is -32768, with only the top bit set; T_1 is zero.
	 */
	protected final static short  		OPTION_T_0= (short) 0x8000;
	protected final static short		OPTION_T_1= 0x0000;
	
	/**
	 * Two-byte codes, all below 0x8000, so none needs a cast; ResponseCache counts 0x0341 and
	 * 0x0342 as push codes.
	 */
	protected final static short		CODE_0x346= 0x0346;
	protected final static short		CODE_0x347= 0x0347;
	protected final static short		CODE_0x348= 0x0348;
	protected final static short		CODE_0x349= 0x0349;
	protected final static short		CODE_0x116= 0x0116;
	protected final static short		CODE_0x117= 0x0117;
	protected final static short		CODE_0x342= 0x0342;
	protected final static short		CODE_0x341= 0X0341;
	protected final static short		CODE_0x303= 0X0303;
	/**
	 * 0X304 equals 0x0304; neither the leading zero nor the letter case changes the value.
	 */
	protected final static short		CODE_0x304= 0X304;
	protected final static short		CODE_0x301= 0x0301;
	protected final static short		CODE_0x302= 0x0302;
	protected final static short		CODE_0x307= 0x0307;
	protected final static short		CODE_0x308= 0x0308;
	protected final static short		CODE_0x309= 0x0309;
	protected final static short		CODE_0x310= 0X0310;
	protected final static short		CODE_0x305= 0X0305;
	protected final static short		CODE_0x306= 0x0306;
	protected final static short		CODE_0x311= 0x0311;
	protected final static short		CODE_0x312= 0x0312;
	protected final static short		CODE_0x319= 0x0319;
	protected final static short		CODE_0x320= 0x0320;
	protected final static short		CODE_0x315= 0x0315;
}
