/*
 * Wraps native networking calls: a server socket started on a background thread, requests that run
 * on a worker thread the caller waits for, and helpers that check UTF-8 and count UTF-8 or GBK
 * characters in byte arrays. Results handed to the litoscallback overloads become Handler
 * messages, so ILitosResult is called on the handler's Looper thread. Server text arrives as type
 * 1, and received text as type 2 with total and current lengths. The library loads in the static
 * block and again at the start of litoscreateServerSocket and HttpRequest.
 */
package com.velrevia.tools;

import android.os.Handler;
import android.os.Message;

import com.velrevia.base.HiLog;

public class HiLitosSDK {

	static {
		try {
			System.loadLibrary("VelreViaAndroid");
		} catch (UnsatisfiedLinkError e) {
			System.out
					.println("loadLibrary(VelreViaAndroid)," + e.getMessage());
		}
	}
	
	public HiLitosSDK(ILitosResult mILitosResult) {
		this.iLitosResult=mILitosResult;
	}
	/**
	 * May be null, in which case results are dropped.
	 */
	private ILitosResult iLitosResult;
	public interface ILitosResult {
		/**
		 * 获取不断接收到的Litos信息
		 * 
		 * @param result
		 *            结果
		 * @param type
		 *            类型1服务器信息，2接收成功，3发送状态
		 * @param recTotal
		 *            接收总数，alm获取用
		 * @param newmsgCount
		 *            新数量，alm获取用
		 */
		void onReceiveLitosResult(String result, int type, int recTotal,
				int newmsgCount);
	}
	private void callbackLitosResult(String result, int type, int recTotal,
			int newmsgCount) {
		if (iLitosResult != null) {
			iLitosResult.onReceiveLitosResult(result, type, recTotal,
					newmsgCount);
		}
	}
	
	
	  /**
	   * Each code maps to one listener type: RECVHttp_RESULT to 2, RECVSer_RESULT to 1, and
	   * RECVHttp_SendRESULT to 3.
	   */
	  private static final int HANDLE_MESSAGE_RECVHttp_RESULT = 0x10000001;//获取alm信息
	    private static final int HANDLE_MESSAGE_RECVHttp_SendRESULT = 0x10000003;//获取alm信息
	    private static final int HANDLE_MESSAGE_RECVSer_RESULT = 0x10000002;//获取alm信息
	    
	    /**
	     * The no-argument Handler constructor binds to the Looper of the thread that constructs
	     * this object, so construction must happen on a Looper thread such as the main thread, or
	     * it throws.
	     */
	    private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	        	switch (msg.what) {
				case HANDLE_MESSAGE_RECVHttp_RESULT://获取器的请求信息
				String  tmptext = (String) msg.obj;
					HiLog.e("HANDLE_MESSAGE_RECVHttp_RESULT:"+tmptext);
					callbackLitosResult(tmptext,2,msg.arg1,msg.arg2);
					break;
				case HANDLE_MESSAGE_RECVHttp_SendRESULT://获取的发送状态信息
					HiLog.e("HANDLE_MESSAGE_RECVHttp_SendRESULT:"+msg.arg1+"::::"+msg.arg2);
					// Nothing posts SendRESULT (the handler is private and no litoscallback uses
					// this code), so type 3 never arrives.
					callbackLitosResult(null,3,msg.arg1,msg.arg2);
				break;
				case HANDLE_MESSAGE_RECVSer_RESULT://获取的服务器信息-供协议转换测试使用
					callbackLitosResult((String) msg.obj,1,0,0);
				break;
				default:
					break;
				}
	        }
	    };
	    
	    
	    /**
	     * Written by the server socket's worker thread alone, without synchronisation; each write
	     * overwrites the last. The requests keep their results to themselves.
	     */
	    int ret=0;
	    public int  litoscreateServerSocket(final int currentPort)
	    {
	    	try {
				System.loadLibrary("VelreViaAndroid");
			} catch (UnsatisfiedLinkError e) {
				System.out.println("loadLibrary(VelreViaAndroid)," + e.getMessage());
			}
	    	// The thread is started but never joined, so this method returns at once while
	    	// createServerSocket keeps running.
	    	new Thread (new Runnable() {

				@Override
				public void run() {
					ret = createServerSocket(currentPort);
				}
	    		
	    	}).start();
	    	// ret is read right after start, so this returns whatever ret held at that moment, and
	    	// the worker stores its own result later.
	    	return ret;
	    }
	    /**
	     * Only Exception is caught, so an UnsatisfiedLinkError from the native call still
	     * propagates.
	     */
	    public void  litosstopServerSocket()
	    {
	    	try {
				stopServerSocket();
			} catch (Exception e) {
			}
	    }
	    
	    public int  HttpRequest(final String jip,final int port,final String jparam,
	    		final int timeout,final int recount)
	    {
	    	try {
				System.loadLibrary("VelreViaAndroid");
			} catch (UnsatisfiedLinkError e) {
				System.out.println("loadLibrary(VelreViaAndroid)," + e.getMessage());
			}
	    	// Stays -1 if the worker never assigns it, for example when the wait below is
	    	// interrupted first.
	    	final int[] result = {-1};
	    	Thread request = new Thread (new Runnable() {

				@Override
				public void run() {
					// The caller waits for this worker below, so it gets this request's own result.
					result[0] = Request(jip,port,jparam,timeout,recount);
				}
	    		
	    	});
	    	runAndWait(request);
	    	return result[0];
	    }
	    
	    public int  HttpRequestExt(final String jip,final int port,final String jparam,
	    		final byte[] ScanSSID,final byte[] ScanPwd,final int timeout,final int recount)
	    {
	    	final int[] result = {-1};
	    	Thread request = new Thread (new Runnable() {

				@Override
				public void run() {
					// The caller waits for this worker below, so it gets this request's own result.
					result[0] = RequestExt(jip,port,jparam,ScanSSID,ScanPwd,timeout,recount);
				}
	    		
	    	});
	    	runAndWait(request);
	    	return result[0];
	    }
	    
	    
	    /** Starts a request's worker and waits for it, so the caller gets that request's result. */
	    private static void runAndWait(Thread request) {
	    	request.start();
	    	try {
				request.join();
			} catch (InterruptedException e) {
				// If the caller is interrupted, join ends early and the worker keeps running, so
				// the request's result may still be -1. Restoring the flag lets the caller see the
				// interrupt.
				Thread.currentThread().interrupt();
			}
	    }
	    
	  public int HiIsTextUTF8(byte[] str, int length){
		  return IsTextUTF8(str,length);
	  }
	    
     public int  HiGetUTF8Count(byte[] param){
		  return GetUTF8Count(param);
	  }
     
     public int  HiGetGBKCount(byte[] param){
		  return GetGBKCount(param);
	  }

	  public native int testupdateRequest(final String jip,final int port,final String jparam,final int timeout,
			  final int recount,String ssid,String pwd);
	  private native int RequestExt(final String jip,final int port,final String jparam,
			  final byte[] ScanSSID,final byte[] ScanPwd,final int timeout,final int recount);
	  private native int createServerSocket(final int currentPort);
	  private native void stopServerSocket();
	    private native int Request(final String jip,final int port,final String jparam,final int timeout,final int recount);
	    private native int IsTextUTF8(byte[] str, int length);
	  	private native int GetUTF8Count(byte[] param);
	    private native int GetGBKCount(byte[] param);
	  	
	  	/**
	  	 * Only text reaches the listener, as type 1 with zero counts. nRet is logged and cMsg is
	  	 * ignored.
	  	 */
	  	private void litoscallback(String text,int nRet,String cMsg) {
			HiLog.e(text+"::::"+nRet);
			Message msg = handler.obtainMessage();
			msg.what = HANDLE_MESSAGE_RECVSer_RESULT;
			msg.obj = text;
			handler.sendMessage(msg);
		}
	  	/**
	  	 * totalLen and curlen travel in arg1 and arg2 and reach the listener as recTotal and
	  	 * newmsgCount with type 2. error and ClientSN are only logged.
	  	 */
	  	private void litoscallback(String text,int error,int totalLen,int curlen,String ClientSN) {
			Message msg = handler.obtainMessage();
			HiLog.e(text+":::"+error+":::"+totalLen+":::"+curlen+":::"+ClientSN);
				msg.what = HANDLE_MESSAGE_RECVHttp_RESULT;
				msg.obj = text;
				msg.arg1=totalLen;
				msg.arg2=curlen;
				handler.sendMessage(msg);
		}
	  	/**
	  	 * Only logs its arguments and posts no message, so nothing reaches the listener.
	  	 */
	  	private void litoscallback(String tmp2,String gw,int key,String tmp3,String tmp4) {
			HiLog.e(tmp2+":::"+gw+":::"+key+":::"+tmp3+":::"+tmp4);
			
		}
}
