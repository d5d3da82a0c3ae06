package com.velrevia.AesCode;

/**
 * Every method is native and static, and each one needs the VelreViaAndroid library to have loaded
 * when the class initialised.
 */
public class DoAes {

	static {
		// A load failure is only printed, so the class still loads and the first native call then
		// throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("VelreViaAndroid");
		} catch (UnsatisfiedLinkError e) {
			System.out.println("loadLibrary(VelreViaAndroid)," + e.getMessage());
		}
	}
	
	public native static int Encrypt(byte[] src, int length); // 加密

	public native static int Decrypt(byte[] src, int length); // 解密
	
	//native function for P2P Init Encrypt
	public native static long P2PInitEDncrypt();
	
	public native static int P2PDinitEDncrypt(long EncodeId);
	
	public native static int P2PEDncrypt(long EncodeId, int dwFlags,byte[] AESbuf, int m_bySessionKey);
	public native static long P2PEDncrypt2(long EncodeId, int dwFlags,String strCainID, String strKey, int SecurityMode, int m_bySessionKey,byte[] AESbuf);
	
	public native static int InitMutex(long EncodeId);
	public native static int DInitMutex(long EncodeId);
	
	public native static long P2PInitEDncryptpwd(long EncodeId,String username,String passwor);
}
