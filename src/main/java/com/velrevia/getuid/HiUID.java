/*
 * Works out a storage directory, either the external storage root or the app's external files
 * directory, builds the path of a uidlist.uid file from a directory path, and makes sure that file
 * exists before native code writes to it. isExistCreat ties these together: it derives the path,
 * runs HiCheckFileData on an existing file, calls CreateFile when the file is missing or the check
 * returns -2, and then calls HiFirstWriteData with 1.
 */
package com.velrevia.getuid;

import android.content.Context;
import android.os.Environment;

import com.velrevia.base.HiLog;

import java.io.File;
import java.io.IOException;

public class HiUID {
	static {
		try {
			System.loadLibrary("VelreViaAndroid");
		} catch (UnsatisfiedLinkError e) {
			System.out.println("loadLibrary(VelreViaAndroid)," + e.getMessage());
		}
	}
	
	public static String  getFilePath() {
		// If storage is not mounted, or its root directory is missing, the fixed path "/sdcard/" is
		// returned.
		boolean sdCardExist = Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState());// 判断sd卡是否存在
		String sdDir = null;
		sdCardExist = sdCardExist && Environment.getExternalStorageDirectory().exists();
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";// 获取根目录
		} else {
			sdDir="/sdcard/";
		}
		return sdDir;
	}
	public static String  getFilePath(Context mContext) {
		// getExternalFilesDir(null) returns null when shared storage is unavailable, and this line
		// then throws NullPointerException.
		return mContext.getExternalFilesDir(null).getAbsolutePath()+"/";
	}
	public static String  getFilename(Context mContext,String filePath) {
		String User_path="";
        User_path=filePath;
        // This always creates the app's external files directory, whatever filePath names.
        File dir3 =new File(getFilePath(mContext));
        if (! dir3 .exists()){
            dir3 .mkdirs();
        }
        HiLog.e(User_path);
        // The name is joined by plain concatenation, so filePath must end with a separator:
        // "/a/b/" gives "/a/b/uidlist.uid", but "/a/b" gives "/a/buidlist.uid".
        return User_path+"uidlist.uid";
	}
	public static String  getFilename(String filePath) {
		String User_path="";
		User_path=filePath;
        // Creates the storage root and not filePath's parent.
        File dir3 =new File(getFilePath());
        if (! dir3 .exists()){
            dir3 .mkdirs();
        }
        return User_path+"uidlist.uid";
	}
	
	/**
	 * Returns true for a directory as well as a file.
	 */
	public static boolean exists(String cFile)
	{
		File f = new File(cFile);
		if (!f.exists()){
			return false;
		}
		else{
			return true;
		}
	}
	
    /**
     * Returns 1 whether the file already existed or was just created, and also when createNewFile
     * returns false. It returns -1 only on IOException, for example when the parent directory is
     * missing.
     */
    public static int  CreateFile(String filePath){
    	File mFile =new File(filePath);
    	if (!mFile .exists()){
    		HiLog.e("");
        	try {
        		/** 创建文件 */
                mFile.createNewFile();
                HiLog.e("");
            } catch (IOException e) {
            	e.printStackTrace();
            	return -1;
            }
    	}
    	return 1;
	}
    public static void isExistCreat(Context mContext){
    	// getFilePath(mContext) ends in a slash, so the file is created inside that directory.
    	String filePath=getFilename(mContext,getFilePath(mContext));
    	HiLog.e(filePath);
         if (exists(filePath)){
        	HiLog.e(""); 
        	// Only -2 leads to the CreateFile call. Every other result goes straight on to the
        	// first write.
        	int nRet= HiCheckFileData(filePath);
        	HiLog.e("HiCheckFileData::"+nRet);
    		if(nRet==-2)
    			CreateFile(filePath);
    	}
    	else{
    		CreateFile(filePath);
    	}
    	// Runs on every path, even when CreateFile returned -1, because that return value is
    	// ignored.
    	HiFirstWriteData(filePath,1);
    }
	public native static int Test();
	public native static int HiGetUidList(String cPath,String cUid);
	public native static int HiCheckFileData(String cPath);
	public native static int HiFirstWriteData(String cPath,int NumUid);
	public native static String HiFindUid_2M(String cPath,int[] id,int nSize);
	public native static String HiFindUidEXT_2M(String cPath,int[] id,int nID_Pre,int nID_New);
	public native static String HiFindUidP2P(String cPath,int[] id);
	public native static String HiFindUidPush(String cPath,int frist);
	
}
