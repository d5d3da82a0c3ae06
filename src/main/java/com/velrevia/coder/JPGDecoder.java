package com.velrevia.coder;

public class JPGDecoder {

	static {
		// A load failure is only printed, so the class still loads and the first native call then
		// throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("h264decoder");
		} catch (UnsatisfiedLinkError e) {
			System.out.println("load(h264decoder)," + e.getMessage());
		}
	}
	/**
	 * 初始化
	 * 
	 * @param swsparam
	 *            输出的参数，用于释放
	 * @return 返回0为正常，非0异常
	 */
	public native static int HIJPGDec_init(long[] swsparam);

	/**
	 * 对单帧做解码
	 * 
	 * @param swsparam
	 *            HIJPGDec_init返回的指针
	 * 
	 * @return 返回0为正常，非0异常
	 */
	public native static int HIJPGDec_decoder(long swsparam, String encchar,
			int[] ret_int, byte[] SAVEJpg);

	/**
	 * Takes the same handle as HIJPGDec_decoder, but returns the decoded bytes instead of filling
	 * a caller buffer.
	 */
	public native static byte[] HIJPGDec_decoder2(long swsparam,
			String encchar, int[] ret_int);

	/**
	 * 对解码后的YUV做缩放
	 * 
	 * @param to_YUV
	 *            需要放大的YUV数据
	 * @param srcWidth
	 *            需要放大的宽
	 * @param srcHeight
	 *            需要放大的高
	 * @param dst_Width
	 *            放大为dst_Width的宽
	 * @param dst_Height
	 *            放大为dst_Height的高
	 * 
	 * @return 返回放大后的YUV数据
	 */
	public native static byte[] HIJPGDec_swsscaleYUV(byte[] to_YUV,
			int srcWidth, int srcHeight, int dst_Width, int dst_Height,
			int[] ret_int);

	/**
	 * 关闭
	 * 
	 * @param param
	 *            返回的指针
	 * @return 返回0为正常，非0异常
	 */
	public native static int HIJPGDec_uninit(long param);
}
