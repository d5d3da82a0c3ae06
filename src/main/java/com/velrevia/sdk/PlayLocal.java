/*
 * Plays a local recording file, or copies its frames into a new MP4 file, using three worker
 * threads that share state through this object's fields. A start call picks a reader from the
 * path's last four characters, opens it, creates the video and audio FrameQueue objects and then
 * starts a reader thread, a video thread and an audio thread. The reader thread pulls packets from
 * a native reader, prefixes each with a frame header in save2Queue and queues it, blocking while a
 * queue is full. The video thread decodes frames and hands YUV to the monitor, pacing by
 * timestamps, or in convert mode writes them to the MP4 encoder under writemp4lock; the audio
 * thread plays or writes audio. Seek, speed and pause calls only set flags that the threads poll,
 * progress reaches the single listener as an integer state code, and a stop call stops the
 * threads, drops the queues and closes the reader.
 */
package com.velrevia.sdk;

import android.os.Build;

import com.velrevia.base.HiLog;
import com.velrevia.base.HiThread;
import com.velrevia.callback.PlayLocalFileCallback;
import com.velrevia.coder.EncMp4;
import com.velrevia.coder.H264Decoder;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiGLMonitor;
import com.velrevia.data.FrameData;
import com.velrevia.data.FrameQueue;
import com.velrevia.data.HiAudioPlay;
import com.velrevia.system.HiSystemValue;
import com.velrevia.tools.Packet;

import java.util.Calendar;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PlayLocal {
	/**
	 * Single listener slot; every state code from the open helpers and worker threads goes here,
	 * and each use checks for null because it can be cleared at any time.
	 */
	private PlayLocalFileCallback mplaylocakfilecallback = null;
	private ThreadPlayLocal threadPlayLocal = null;
	private ThreadDecodeVideo threadDecodeVideo = null;
	private ThreadDecodeAudio threadDecodeAudio = null;
	private FrameQueue mVideoFrameQueue = null;
	private FrameQueue mAudioFrameQueue = null;
	private HiGLMonitor mMonitor = null;
	private String filepath;
	/**
	 * Width, height and duration are copied from the reader's info array when a file is opened,
	 * and they are reported back in every callback.
	 */
	int videowidth;
	int videoheight;
	int filetime;
	/**
	 * Stays -1 unless the reader fills the audio slot; for MP4 the audio thread overwrites it with
	 * 3.
	 */
	int audiotype = -1;
	int videoCodec = -1;
	int video_type = -1;
	/**
	 * 0 means normal pace. Speeds 1 and 2 scale each frame gap by saveInterval/40. Above 2, only
	 * key frames are queued and DecodeSleep picks the delay. Audio is queued only at 0.
	 */
	int savespeed = 0;
	/**
	 * Defaults to 50 at every start; PlayLocal_Speed replaces it only with a non-zero interval.
	 */
	int saveInterval = 50;
	private boolean isPlaying = true;
	/**
	 * Set by the reader thread when the file is exhausted. The audio thread exits on it at once;
	 * the video thread exits once its queue is empty.
	 */
	private boolean isPlayEnd = false;
	private int saveflag = 0;
	/**
	 * While true, save2Queue drops all audio and drops video until a frame with type 1, then
	 * clears it. The video thread also switches to interval-based pacing while it is set.
	 */
	private boolean isSeek = false;
	/**
	 * While true, the readers treat their end-of-data results as a reason to wait and retry
	 * instead of ending playback.
	 */
	private boolean isSeekend = false;
	private boolean isSpeed = false;
	private int msPerFrame = 0;
	/**
	 * Pending seek request, written and consumed inside synchronized(this); the reader thread
	 * performs it before its next read.
	 */
	private boolean SaveisSeek = false;
	private int SaveSeekTime = 0;
	private int VIDEO_TYPE_MP4 = 0;
	private int VIDEO_TYPE_AVI = 1;
	private int VIDEO_TYPE_H264 = 2;
	/**
	 * Lets the video thread report "stopped" (4 or 14) instead of "ended" (3 or 13) in its final
	 * callback.
	 */
	private boolean isPlayStop = false;
	private  boolean is2Mp4=false;
	/**
	 * One-element out-parameter for HIEncMp4init. Non-zero means an encoder is open; the video
	 * thread zeroes it under writemp4lock when it finishes, and the audio thread exits when it
	 * sees zero.
	 */
	long[] mp4_handle=new long[1] ;
	/**
	 * Busy flag: every start call and GetFileTime return -1 while it is set, and the stop calls
	 * clear it.
	 */
	private boolean isOpenFile = false;
	/**
	 * Read only when the video thread starts. 1 selects decoder init mode 1 for codec 4 on Jelly
	 * Bean and later; any other value is reset to 0.
	 */
	private int DecodeVideoType = 0;
	/**
	 * Serializes encoder writes from the video and audio threads with the final HIEncMp4deinit.
	 */
	private  Lock  writemp4lock=new ReentrantLock();
	/**
	 * Capacity of each of the reader's three byte buffers, taken from HiSystemValue.Max_getbufsize
	 * for the opened width.
	 */
	private int maxlen = 0;

	public void registerPlayLocalStateListener(
			PlayLocalFileCallback playlocakfilecallback) {
		mplaylocakfilecallback = playlocakfilecallback;
	}

	/**
	 * Empties the listener slot whatever argument is passed.
	 */
	public void unregisterPlayLocalStateListener(
			PlayLocalFileCallback playlocakfilecallback) {
		mplaylocakfilecallback = null;
	}

	/**
	 * A null monitor is ignored, so an existing one stays set; both stop calls clear it.
	 */
	public void setLiveShowMonitor(HiGLMonitor monitor) {
		if (monitor == null){
			return;
		}
		mMonitor = monitor;
	}

	/**
	 * Converts an AVI or raw stream into an MP4 file at outpath. It returns -1 if a session is
	 * open or the input ends in .mp4; otherwise it returns the reader's error, the encoder's
	 * error, or 0 once the threads are started.
	 */
	public int Start2Mp4(String filepath,String outpath) {
		if (isOpenFile) {
			return -1;
		}
		isOpenFile = true;
		savespeed = 0;
		saveInterval = 50;
		isPlaying = true;
		saveflag = 0;
		isSeek = false;
		isSpeed = false;
		isPlayEnd = false;
		SaveisSeek = false;
		SaveSeekTime = 0;
		is2Mp4 = true;
		isSeekend = false;
		isPlayStop = false;
		// The type is the last four characters, so "clip.h264" yields ".264" and goes to the H.264
		// reader like any other unmatched suffix; a path shorter than four characters throws
		// StringIndexOutOfBoundsException.
		int i = filepath.length();
		String filetype = filepath.substring(i - 4, i);
		if (filetype.equals(".avi")) {
			video_type = VIDEO_TYPE_AVI;
			int nRet = Playlocal_OpenAVI(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		} else if (filetype.equals(".mp4")) {
			video_type = VIDEO_TYPE_MP4;
			isOpenFile = false;
			return -1;
		} else {
			video_type = VIDEO_TYPE_H264;
			int nRet = Playlocal_OpenH264(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		}
		// Cleared first so that a non-zero value afterwards can only come from a successful init,
		// which the threads rely on.
		mp4_handle[0] = 0;
		// The encoder is sized from the width and height that the open helper just stored.
		int nRet= EncMp4.HIEncMp4init(mp4_handle, videowidth, videoheight, outpath,0);
		if (nRet != 0) {
			if (mplaylocakfilecallback != null) {
				mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime,
						0, 0, -11);
			}
			// The threads are not running yet, so this mainly closes the reader opened above and
			// releases the busy flag.
			Stop2Mp4();
			return nRet;
		}
		HiLog.e("");
		startThread();
		return nRet;
	}

	/**
	 * The threads are stopped before the reader is closed, so no read runs on a destroyed reader.
	 * The method always returns 0.
	 */
	public int Stop2Mp4() {
		isOpenFile = false;
		isPlayStop = true;
		stopThread();
		HiLog.e("");
		mMonitor = null;
		int nRet = 0;
		if (video_type == VIDEO_TYPE_AVI) {
			Playlocal_CloseAVI();
		} else if (video_type == VIDEO_TYPE_H264) {
			HiLog.e("");
			Playlocal_CloseH264();
			HiLog.e("");
		} else if (video_type == VIDEO_TYPE_MP4) {
			Playlocal_CloseMp4();
		}
		// After the reset, a second stop call closes nothing.
		video_type = -1;
		return nRet;
	}
	
	/**
	 * Probes a file for its duration without starting playback; the reader is destroyed before
	 * returning. It still overwrites the shared size, type and audio fields, so avoid calling it
	 * during a session.
	 */
	public int GetFileTime(String filepath) {
		if (isOpenFile) {
			return -1;
		}
		isOpenFile = true;
		HiLog.e("" + filepath);
		int i = filepath.length();
		int[] buf = new int[6];
		// Slot 4 is the audio type; presetting -1 keeps that value unless the reader writes the
		// slot.
		buf[4] = -1;
		String filetype = filepath.substring(i - 4, i);
		if (filetype.equals(".avi")) {
			video_type = VIDEO_TYPE_AVI;
			int nRet = AVICreateReader(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
			nRet = AVIGetInfo(filepath, buf);
			AVIDestroyReader();
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		} else if (filetype.equals(".mp4")) {
			video_type = VIDEO_TYPE_MP4;
			int nRet = EncMp4.HIEncMp4CreateReader2(filepath, buf);
			EncMp4.HIEncMp4DestroyReader2();
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		} else {
			video_type = VIDEO_TYPE_H264;
			int nRet = H264CreateReader(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
			nRet = H264GetInfo(filepath, buf);
			H264DestroyReader();
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		}
		videowidth = buf[0];
		videoheight = buf[1];
		// The MP4 reader reports duration in thousandths, so 65000 becomes 65; the other readers'
		// values are used as given.
		if (filetype.equals(".mp4"))
			filetime = buf[2] / 1000;
		else
			filetime = buf[2];
		audiotype = buf[4];
		// Slot 3 is a frame rate: 25 gives 40 ms per frame, and 0 falls back to 1000 to avoid
		// division by zero.
		if (buf[3] != 0)
			msPerFrame = 1000 / buf[3];
		else
			msPerFrame = 1000;
		HiLog.e(videowidth + ":::" + videoheight + ":::" + filetime + ":::"
				+ buf[3] + ":::" + audiotype + ":::" + buf[5]);
		// The guard is released here because no reader remains open after the probe.
		isOpenFile = false;
		return filetime;
	}

	/**
	 * Opens the file for playback and starts the three threads. It returns -1 if busy, the
	 * reader's error code on failure, or 0.
	 */
	public int StartPlayLocal(String filepath) {
		if (isOpenFile) {
			return -1;
		}
		isOpenFile = true;
		// The object is reused across sessions, so leftover seek or speed flags would otherwise
		// make the reader drop frames from the new file.
		savespeed = 0;
		saveInterval = 50;
		isPlaying = true;
		saveflag = 0;
		isSeek = false;
		isSpeed = false;
		isPlayEnd = false;
		SaveisSeek = false;
		SaveSeekTime = 0;
		is2Mp4 = false;
		isSeekend = false;
		isPlayStop = false;
		HiLog.e("" + filepath);
		int i = filepath.length();
		int nRet = 0;
		String filetype = filepath.substring(i - 4, i);
		if (filetype.equals(".avi")) {
			video_type = VIDEO_TYPE_AVI;
			nRet = Playlocal_OpenAVI(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		} else if (filetype.equals(".mp4")) {
			video_type = VIDEO_TYPE_MP4;
			nRet = Playlocal_OpenMp4(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		} else {
			video_type = VIDEO_TYPE_H264;
			nRet = Playlocal_OpenH264(filepath);
			if (nRet != 0) {
				isOpenFile = false;
				return nRet;
			}
		}
		HiLog.e("");
		startThread();
		return nRet;
	}

	/**
	 * Safe to call without a session because every step checks for null or type. Only the MP4 path
	 * returns the close result; the others return 0.
	 */
	public int StopPlayLocal() {

		HiLog.e("");
		isOpenFile = false;
		isPlayStop = true;
		stopThread();
		HiLog.e("");
		mMonitor = null;
		int nRet = 0;
		if (video_type == VIDEO_TYPE_AVI) {
			Playlocal_CloseAVI();
		} else if (video_type == VIDEO_TYPE_H264) {
			HiLog.e("");
			Playlocal_CloseH264();
			HiLog.e("");
		} else if (video_type == VIDEO_TYPE_MP4) {
			nRet = Playlocal_CloseMp4();
		}
		HiLog.e("" + nRet);
		video_type = -1;
		return nRet;
	}

	/**
	 * Audio consumer: it pops frames from the audio queue and plays them, or in convert mode turns
	 * them into samples and writes them to the encoder.
	 */
	private class ThreadDecodeAudio extends HiThread {
		private HiAudioPlay audioPlay = new HiAudioPlay();
		private boolean mAudioPlayInitFlag = false; // 是否初始化播放库成功

		@Override
		public void run() {
			HiLog.e("======== ThreadDecodeAudio  start ========"+audiotype);
			audioPlay.uninit();
			// MP4 audio always uses type 3 whatever the file reported, and this shared value
			// appears in later callbacks.
			if (video_type == VIDEO_TYPE_MP4)
				audiotype = 3;
			mAudioPlayInitFlag = audioPlay.init(audiotype);
			// If init fails the loop never runs, but the video thread keeps working without sound.
			if (!mAudioPlayInitFlag) {
				isRunning = false;
			}
			while (isRunning) {
				// While paused, the thread sleeps 20 ms per pass.
				if (isPlaying || !isRunning) {
					// It leaves at end of file even if audio is still queued, and in convert mode
					// as soon as the video thread has released the encoder.
					if (isPlayEnd||(is2Mp4&&mp4_handle[0]==0))
						break;
					if (mAudioFrameQueue != null
							&& mAudioFrameQueue.getCount() > 0) {
						FrameData mframedata = mAudioFrameQueue.removeHead();
						if (mframedata == null)
							continue;
						int nLen = mframedata.getFrmSize();
						// MP4 audio is played without extra delay; the other formats sleep 15 ms
						// after each frame during playback.
						if (video_type == VIDEO_TYPE_MP4) {
							audioPlay.audioPlay(mframedata.frmData, nLen, true);
						} else {
							if (!is2Mp4) {
								audioPlay.audioPlay(mframedata.frmData, nLen,
										true);
								sleep(15);
							} else {
								// With false, audioPlay returns the samples instead of playing
								// them; they are written as 640 / 2 = 320 units with type 2 and
								// the frame's timestamp.
								byte[] voice = audioPlay.audioPlay(mframedata.frmData, nLen,
										false);
								writemp4lock.lock();
								// The handle is checked again under the lock because the video
								// thread may have deinitialized it after the check at the top of
								// the loop.
								if (mp4_handle[0]!=0)
								EncMp4.HIEncMp4write(mp4_handle[0],
										voice, 640 / 2, 2, mframedata.getTimeStamp());
								writemp4lock.unlock();
							}
						}
					} else {
						sleep(20);
					}
				} else {
					sleep(20);
				}
			}
			audioPlay.uninit();
			HiLog.e("======== ThreadDecodeAudio  end ========");
		}
	}

	/**
	 * Runs the read loop that matches video_type. It passes the threadPlayLocal field, which
	 * startThread assigns before starting the thread, so the loop can poll isRunning and sleep on
	 * it.
	 */
	private class ThreadPlayLocal extends HiThread {
		@Override
		public void run() {
			if (video_type == VIDEO_TYPE_AVI) {
				DoReadAVIFile(threadPlayLocal);
			} else if (video_type == VIDEO_TYPE_MP4) {
				DoReadMp4File(threadPlayLocal);
			} else if (video_type == VIDEO_TYPE_H264) {
				DoRead264File(threadPlayLocal);
			}
			HiLog.e("======== ThreadPlayLocal  end ========");
		}

	}

	/**
	 * Video consumer. In playback it waits for the first key frame, decodes each frame into
	 * yuvBuffer, pushes the picture to the monitor and sleeps to match timestamps. In convert mode
	 * it writes frames to the encoder. It sends the final end or stop callback for both modes.
	 */
	private class ThreadDecodeVideo extends HiThread {

		int nRet;
		long time;
		long time1;
		/**
		 * Frames before the first key frame are dropped in playback, since decoding cannot start
		 * from them.
		 */
		boolean isFristIFrame = false;
		Boolean IsSnapFrame = false;
		/**
		 * Set when the next frame was already dequeued for pacing, so the next pass uses it
		 * instead of dequeuing again.
		 */
		boolean isNextFrame = false;
		long[] decoderHandle = new long[1];
		private byte[] yuvBuffer = null;
		Calendar Cld;
		/**
		 * Timestamps of the current frame and of the dequeued-ahead frame; their difference drives
		 * the sleep.
		 */
		int u32AVFramePTS = 0;
		int u32AVFramePTS1 = 0;

		@Override
		public void run() {
			HiLog.e("======== ThreadDecodeVideo  start ========");
			// Sizes outside 0..5000 stop the thread before any allocation; the YUV size is
			// w*h*3/2, for example 1280x720 needs 1382400 bytes.
			if (videoheight < 0 || videowidth < 0 || videoheight > 5000
					|| videowidth > 5000) {
				isRunning = false;
			}
			int nYuvSize = (videowidth * videoheight * 3 / 2);
			int sdkInt = Build.VERSION.SDK_INT;
			// The buffer and decoder exist only in playback; convert mode passes compressed frames
			// straight to the encoder.
			if (isRunning && !is2Mp4 && nYuvSize > 0) {
				yuvBuffer = Packet.MallocByte(nYuvSize);
				if (null == yuvBuffer) {
					if (mplaylocakfilecallback != null) {
						mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight, filetime,
								0, audiotype, -1);
					}
					isRunning = false;
				}
				// Any codec value other than 5 is treated as 4 from here on.
				if (videoCodec != 5)
					videoCodec = 4;
				if (DecodeVideoType != 1)
					DecodeVideoType = 0;
				int  nRet2 = 0;
				// Codec 4 uses init mode 1 only on API 16+ with DecodeVideoType 1; codec 5 uses
				// mode 1 on API 23+ and mode 0 below.
				if (videoCodec == 4) {
					if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN&&DecodeVideoType!=0) {
						nRet2 = H264Decoder.HIH264Dec_init(decoderHandle, 1,
								videoCodec);
					} else {
						nRet2 = H264Decoder.HIH264Dec_init(decoderHandle, 0,
								videoCodec);
					}
				} else {

					if (sdkInt < Build.VERSION_CODES.M) {
						nRet2 = H264Decoder.HIH264Dec_init(decoderHandle, 0,
								videoCodec);
					} else {
						nRet2 = H264Decoder.HIH264Dec_init(decoderHandle, 1,
								videoCodec);
					}
				}

				// A negative init result skips the loop and is reported as -5 for codec 5 and -4
				// otherwise; the uninit and final callback below still run.
				if (nRet2 < 0) {
					isRunning = false;
					if (mplaylocakfilecallback != null) {
						if (videoCodec == 5) {
							mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight,
									filetime, 0, audiotype, -5);
						} else {
							mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight,
									filetime, 0, audiotype, -4);
						}
					}
				}
			}
			FrameData mFrameData = null;
			while (isRunning) {
				if (isPlaying || !isRunning) {
					time = System.currentTimeMillis();
					if (mVideoFrameQueue != null
							&& mVideoFrameQueue.getCount() > 0) {
						if (!isNextFrame) {
							mFrameData = mVideoFrameQueue.removeHead();
						}
						isNextFrame = false;
						// A null frame retries the loop; isNextFrame is already cleared, so the
						// next pass dequeues afresh.
						if (mFrameData == null)
							continue;
						HiLog.e(mFrameData.getFrmSize()+"::"+mFrameData.getFrameFlag()+"::"+mFrameData.getTimeStamp()+"getCount:"+mVideoFrameQueue.getCount());
						if (mFrameData.getFrmSize() <= 0)
							continue;
						if (!is2Mp4) {
							// Until a key frame arrives, frames are discarded; the first one fires
							// code 1 with its timestamp.
							if (!isFristIFrame) {
								if (mFrameData.isIFrame()) {
									isFristIFrame = true;
									if (mplaylocakfilecallback != null) {
										mplaylocakfilecallback.callbackplaylocal(videowidth,
												videoheight, filetime,
												mFrameData.getTimeStamp(),
												audiotype, 1);
									}
								} else {
									continue;
								}
							}
							u32AVFramePTS = mFrameData.getTimeStamp();
							if(mFrameData.frmData.length>100){
								HiLog.e(mFrameData.isIFrame()+":::"+mFrameData.frmData[0]
										+ "::" +mFrameData.frmData[1] + "::" + mFrameData.frmData[2]
										+ "::" + mFrameData.frmData[3] + "::" + mFrameData.frmData[4]
										+ "::" + mFrameData.frmData[5] + "::" + mFrameData.frmData[6]
										+ "::" + mFrameData.frmData[7] + "::" + mFrameData.frmData[8]
										+ "::" + mFrameData.frmData[9] + "::R10R::" +mFrameData.frmData[10]
										+ "::" +mFrameData.frmData[11] + "::" + mFrameData.frmData[12]
										+ "::" + mFrameData.frmData[13] + "::" + mFrameData.frmData[14]
										+ "::" + mFrameData.frmData[15] + "::" + mFrameData.frmData[16]
										+ "::" + mFrameData.frmData[17] + "::" + mFrameData.frmData[18]
										+ "::" + mFrameData.frmData[19] + "::A20A::" +mFrameData.frmData[20]
										+ "::" +mFrameData.frmData[21] + "::" + mFrameData.frmData[22]
										+ "::" + mFrameData.frmData[23] + "::" + mFrameData.frmData[24]
										+ "::" + mFrameData.frmData[25] + "::" + mFrameData.frmData[26]
										+ "::" + mFrameData.frmData[27] + "::" + mFrameData.frmData[28]
										+ "::" + mFrameData.frmData[29] + "::S30S::" +mFrameData.frmData[30]
										+ "::" +mFrameData.frmData[31] + "::" + mFrameData.frmData[32]
										+ "::" + mFrameData.frmData[33] + "::" + mFrameData.frmData[34]
										+ "::" + mFrameData.frmData[35] + "::" + mFrameData.frmData[36]
										+ "::" + mFrameData.frmData[37] + "::" + mFrameData.frmData[38]
										+ "::" + mFrameData.frmData[39] + "::D40D::" +mFrameData.frmData[40]
										+ "::" +mFrameData.frmData[41] + "::" + mFrameData.frmData[42]
										+ "::" + mFrameData.frmData[43] + "::" + mFrameData.frmData[44]
										+ "::" + mFrameData.frmData[45] + "::" + mFrameData.frmData[46]
										+ "::" + mFrameData.frmData[47] + "::" + mFrameData.frmData[48]
										+ "::" + mFrameData.frmData[49] + "::F50F::" +mFrameData.frmData[50]
										+ "::" +mFrameData.frmData[51] + "::" + mFrameData.frmData[52]
										+ "::" + mFrameData.frmData[53] + "::" + mFrameData.frmData[54]
										+ "::" + mFrameData.frmData[55] + "::" + mFrameData.frmData[56]
										+ "::" + mFrameData.frmData[57] + "::" + mFrameData.frmData[58]
										+ "::" + mFrameData.frmData[59] + "::G60G::" +mFrameData.frmData[60]
										+ "::" +mFrameData.frmData[61] + "::" + mFrameData.frmData[62]
										+ "::" + mFrameData.frmData[63] + "::" + mFrameData.frmData[64]
										+ "::" + mFrameData.frmData[65] + "::" + mFrameData.frmData[66]
										+ "::" + mFrameData.frmData[67] + "::" + mFrameData.frmData[68]
										+ "::" + mFrameData.frmData[69] + "::R10R::" +mFrameData.frmData[70]
										+ "::" +mFrameData.frmData[71] + "::" + mFrameData.frmData[72]
										+ "::" + mFrameData.frmData[73] + "::" + mFrameData.frmData[74]
										+ "::" + mFrameData.frmData[75] + "::" + mFrameData.frmData[76]
										+ "::" + mFrameData.frmData[77] + "::" + mFrameData.frmData[78]
										+ "::" + mFrameData.frmData[79] + "::R10R::" +mFrameData.frmData[80]
										+ "::" +mFrameData.frmData[81] + "::" + mFrameData.frmData[82]
										+ "::" + mFrameData.frmData[83] + "::" + mFrameData.frmData[84]
										+ "::" + mFrameData.frmData[85] + "::" + mFrameData.frmData[86]
										+ "::" + mFrameData.frmData[87] + "::" + mFrameData.frmData[88]
										+ "::" + mFrameData.frmData[89] + "::R10R::" +mFrameData.frmData[90]
										+ "::" +mFrameData.frmData[91] + "::" + mFrameData.frmData[92]
										+ "::" + mFrameData.frmData[93] + "::" + mFrameData.frmData[94]
										+ "::" + mFrameData.frmData[95] + "::" + mFrameData.frmData[96]
										+ "::" + mFrameData.frmData[97] + "::" + mFrameData.frmData[98]
										+ "::" + mFrameData.frmData[99] + "::R10R::");
							}
									if(video_type != VIDEO_TYPE_AVI	&& videoCodec == 5){
										mFrameData.isIFrame();
									}
									// A result of 0 means a picture is in yuvBuffer. Only then is
									// it pushed to the monitor, and a negative monitor result is
									// reported as code 5.
									nRet = H264Decoder
											.HIH264Dec_decoder(
													decoderHandle[0],
													mFrameData.frmData,
													mFrameData.getFrmSize(),
													videowidth,
													videoheight,
													yuvBuffer);
									HiLog.e("======== ThreadDecodeVideo decoder ========"+nRet);
									if (mMonitor != null && nRet == 0) {
										nRet = mMonitor
												.setYuvFrameData(
														yuvBuffer,
														videowidth,videoheight);
										if (nRet < 0) {
											if (mplaylocakfilecallback != null) {
												mplaylocakfilecallback
														.callbackplaylocal(
																videowidth,
																videoheight,
																filetime,
																mFrameData
																		.getTimeStamp(),
																audiotype, 5);
											}
										}
									}
									// Dequeue the following frame now so its timestamp can size
									// the sleep; isNextFrame makes the next pass process it. From
									// here mFrameData is that next frame, so code 2 reports its
									// timestamp.
									if (mVideoFrameQueue != null
											&& mVideoFrameQueue.getCount() > 0) {
										mFrameData = mVideoFrameQueue
												.removeHead();
										if (mFrameData == null)
											continue;
										isNextFrame = true;
										u32AVFramePTS1 = mFrameData
												.getTimeStamp();
									}

									if (mplaylocakfilecallback != null) {
										mplaylocakfilecallback
												.callbackplaylocal(videowidth,
														videoheight, filetime,
														mFrameData
																.getTimeStamp(),
														audiotype, 2);
									}
									time1 = System.currentTimeMillis();

									// If the wall clock stepped back, 1000 ms is added to the end
									// stamp so a small step does not yield a negative elapsed
									// time.
									if (time1 < time) {
										time1 += 1000;
									}
									// At normal pace, the sleep is the timestamp gap minus the
									// time spent, less 3 ms for AVI or 5 ms for MP4. For example,
									// a gap of 40, 12 ms spent and AVI gives 25 ms. Only values
									// from 1 to 999 are slept.
									if (!isSeek && savespeed == 0) {
										if (video_type == VIDEO_TYPE_AVI) {
											int sleepnum2 = u32AVFramePTS1
													- u32AVFramePTS
													- (int) (time1 - time) - 3;
											if (sleepnum2 > 0
													&& sleepnum2 < 1000) {
												sleep(sleepnum2);
											}
										} else if (video_type == VIDEO_TYPE_H264) {

											int sleepnum2 = u32AVFramePTS1
													- u32AVFramePTS
													- (int) (time1 - time);

											if (sleepnum2 > 0
													&& sleepnum2 < 1000) {
												sleep(sleepnum2);
											}
											u32AVFramePTS = u32AVFramePTS1;
										} else if (video_type == VIDEO_TYPE_MP4) {

											int sleepnum2 = u32AVFramePTS1
													- u32AVFramePTS
													- (int) (time1 - time) - 5;

											HiLog.e("dec -----  start "
																	+ time
																	+ ":::"
																	+ time1
																	+ ":::"
																	+ u32AVFramePTS1
																	+ ":::"
																	+ u32AVFramePTS
																	+ ":::"
																	+ sleepnum2
																	+ ":::"
																	+ isSeek
																	+ "isIFrame"
																	+ mFrameData
																			.isIFrame()
																	+ ":差值:"
																	+ (u32AVFramePTS1 - u32AVFramePTS));
											if (sleepnum2 > 0
													&& sleepnum2 < 1000) {
												sleep(sleepnum2);
											}
											u32AVFramePTS = u32AVFramePTS1;
										}
									} else {
										// During a seek or speed change the gap is scaled instead:
										// interval 50 and gap 40 give 50 * 40 / 40 = 50 ms. Speeds
										// 1 and 2 sleep that minus the time spent; above 2,
										// DecodeSleep decides.
										int sleepnum = saveInterval
												* (u32AVFramePTS1 - u32AVFramePTS)
												/ 40;
										HiLog.e("dec -----  start "
																+ time
																+ ":::"
																+ time1
																+ ":::"
																+ u32AVFramePTS1
																+ ":::"
																+ u32AVFramePTS
																+ ":::"
																+ sleepnum
																+ ":::"
																+ isSeek
																+ "isIFrame"
																+ mFrameData
																		.isIFrame()
																+ ":差值:"
																+ (u32AVFramePTS1 - u32AVFramePTS));
										if (savespeed == 1) {
											if (saveInterval != 0
													&& sleepnum > time1 - time)
												sleep(sleepnum
														- (int) (time1 - time));
										} else if (savespeed == 2) {
											if (saveInterval != 0
													&& sleepnum > time1 - time)
												sleep(sleepnum
														- (int) (time1 - time));
										} else if (savespeed > 2) {
											if (saveInterval != 0
													&& threadDecodeVideo != null) {
												DecodeSleep(threadDecodeVideo,
														(int) (time1 - time));
											}
										}
									}
						}else{
							// Key frames are written with type 0 and all others with 1, each
							// followed by progress code 12.
							writemp4lock.lock();
							 if ( mp4_handle[0]!=0) {
								 if(mFrameData.isIFrame())
						 EncMp4.HIEncMp4write(mp4_handle[0],
								 mFrameData.frmData,mFrameData. getFrmSize(),0,mFrameData.getTimeStamp());
						 else
							 EncMp4.HIEncMp4write( mp4_handle[0],
									 mFrameData.frmData, mFrameData.getFrmSize(), 1, mFrameData.getTimeStamp());	 
					}

							 writemp4lock.unlock();
								if (mplaylocakfilecallback != null) {
									mplaylocakfilecallback.callbackplaylocal(videowidth,
											videoheight, filetime,  mFrameData
											.getTimeStamp(), audiotype, 12);
								}
						}
					} else {
						if (!isRunning) {
							continue;
						}
						// Playback ends only once the reader has flagged the end and this queue is
						// drained, so buffered frames are still shown.
						if (isPlayEnd) {
							break;
						}
						sleep(20);
					}
				} else {
					sleep(20);
				}
			}
			// Playback frees the decoder and reports 3 for end, 4 for stop or -1 otherwise, for
			// example after a failed init. Convert mode reports 13, 14 or -11.
			if (!is2Mp4){
			H264Decoder.HIH264Dec_uninit(decoderHandle[0]);
			int nCallback = -1;
			if (isPlayEnd) {
				nCallback = 3;
			} else if (isPlayStop) {
				nCallback = 4;
			}
			if (mplaylocakfilecallback != null) {
				mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight,
						filetime, filetime, audiotype, nCallback);
			}
			}else{
				int nCallback = -11;
				if (isPlayEnd) {
					nCallback = 13;
				} else if (isPlayStop) {
					nCallback = 14;
				}
				writemp4lock.lock();

				// Closing and zeroing the encoder under the lock also makes the audio thread leave
				// its loop.
				if (mp4_handle[0]!=0) {
					EncMp4.HIEncMp4deinit(mp4_handle[0]);
					mp4_handle[0] = 0;
				}
				writemp4lock.unlock();
				if (mplaylocakfilecallback != null) {
					mplaylocakfilecallback.callbackplaylocal(videowidth, videoheight,
							filetime, filetime, audiotype, nCallback);
				}
			}
			
			HiLog.e("======== ThreadDecodeVideo  end ========");
		}

	}



	/**
	 * Starts the reader, video and audio threads in that order, creating only those not already
	 * present. The queues must already exist, which the open helpers guarantee.
	 */
	private void startThread() {
		if (threadPlayLocal == null) {
			threadPlayLocal = new ThreadPlayLocal();
			threadPlayLocal.startThread();
		}
		HiLog.e("");
		if (threadDecodeVideo == null) {
			threadDecodeVideo = new ThreadDecodeVideo();
			threadDecodeVideo.startThread();
		}
		HiLog.e("");
		if (threadDecodeAudio == null) {
			threadDecodeAudio = new ThreadDecodeAudio();
			threadDecodeAudio.startThread();
		}
	}

	/**
	 * Stops the reader first so it stops filling the queues. The queues are emptied and dropped
	 * last, and the consumers' null checks then treat them as empty.
	 */
	private void stopThread() {
		HiLog.e("");
		if (threadPlayLocal != null) {
			threadPlayLocal.stopThread();
			threadPlayLocal = null;
		}

		if (threadDecodeVideo != null) {
			threadDecodeVideo.stopThread();
			threadDecodeVideo = null;
		}
		if (threadDecodeAudio != null) {
			threadDecodeAudio.stopThread();
			threadDecodeAudio = null;
		}
		HiLog.e("");
		if (mVideoFrameQueue != null) {
			mVideoFrameQueue.removeAll();
			mVideoFrameQueue = null;
		}
		HiLog.e("");
		if (mAudioFrameQueue != null) {
			mAudioFrameQueue.removeAll();
			mAudioFrameQueue = null;
		}
		HiLog.e("");
	}

	/**
	 * Opens the AVI reader and reads its info array: 0 width, 1 height, 2 duration, 3 a rate
	 * value, 4 audio type, 5 a video type. It reports code 0 in playback or 10 in convert mode,
	 * then stores the values and creates fresh queues.
	 */
	private int Playlocal_OpenAVI(String filepath) {
		int[] buf = new int[6];
		buf[4] = -1;
		int nRet = AVICreateReader(filepath);
		if (nRet != 0) {
			return nRet;
		}
		nRet = AVIGetInfo(filepath, buf);
		if (nRet != 0) {
			return nRet;
		}
		HiLog.e(buf[0] + ":::" + buf[1] + ":::" + buf[2] + ":::" + buf[3]
				+ ":::" + buf[4] + ":::" + buf[5]);
		if (mplaylocakfilecallback != null) {
			if (!is2Mp4 ){
			mplaylocakfilecallback.callbackplaylocal(buf[0], buf[1], buf[2],
					0, buf[4], 0);}else{
						mplaylocakfilecallback.callbackplaylocal(buf[0], buf[1], buf[2],
								0, buf[4], 10);
						
					}
		}
		videowidth = buf[0];
		videoheight = buf[1];
		filetime = buf[2];
		audiotype = buf[4];
		videoCodec = 4;
		// A video type of 5 selects codec 5; anything else is treated as codec 4.
		if (buf[5] == 5)
			videoCodec = 5;
		// New queues per open mean frames from an earlier file can never reach the new session.
		mVideoFrameQueue = new FrameQueue();
		mAudioFrameQueue = new FrameQueue();
		// Here 3 is subtracted from the rate before dividing, so 28 gives 1000 / 25 = 40 ms;
		// exactly 3 falls back to 1000.
		if (buf[3] != 3)
			msPerFrame = 1000 / (buf[3] - 3);
		else
			msPerFrame = 1000;
		maxlen = HiSystemValue.Max_getbufsize(videowidth);
		return nRet;
	}

	private int Playlocal_CloseAVI() {
		return AVIDestroyReader();
	}

	/**
	 * Same steps as the AVI open, but for the raw stream reader and without the rate-based frame
	 * time; slot 4 is not preset here.
	 */
	private int Playlocal_OpenH264(String filepath) {
		int[] buf = new int[6];
		int nRet = H264CreateReader(filepath);
		if (nRet != 0) {
			return nRet;
		}
		nRet = H264GetInfo(filepath, buf);
		if (nRet != 0) {
			return nRet;
		}
		int sWidth = buf[0];
		int sHeight = buf[1];
		int sTime = buf[2];
		int dwRate = buf[3];
		HiLog.e("sWidth:" + sWidth + "::sHeight:" + sHeight + "::sTime:"
				+ sTime + "::dwRate:" + dwRate + "::sAudioType:" + buf[4]
				+ "::sVideoType:" + buf[5]);

		if (mplaylocakfilecallback != null) {
			if (!is2Mp4 ){
			mplaylocakfilecallback.callbackplaylocal(buf[0], buf[1], buf[2],
					0, buf[4], 0);
			}else{
				mplaylocakfilecallback.callbackplaylocal(buf[0], buf[1], buf[2],
						0, buf[4], 10);
			}
		}
		videowidth = buf[0];
		videoheight = buf[1];
		filetime = buf[2];
		audiotype = buf[4];
		videoCodec = 4;
		if (buf[5] == 5)
			videoCodec = 5;
		mVideoFrameQueue = new FrameQueue();
		mAudioFrameQueue = new FrameQueue();
		maxlen = HiSystemValue.Max_getbufsize(videowidth);
		return nRet;
	}

	private int Playlocal_CloseH264() {
		return H264DestroyReader();
	}

	/**
	 * The callback receives the duration divided by 1000, for example 65000 becomes 65, while
	 * filetime keeps the raw value, so later thread callbacks report the undivided number.
	 */
	private int Playlocal_OpenMp4(String filepath) {
		int[] buf = new int[6];
		int ret = EncMp4.HIEncMp4CreateReader2(filepath, buf);
		if (ret != 0) {
			return ret;
		}
		int sWidth = buf[0];
		int sHeight = buf[1];
		int sTime = buf[2];
		int dwRate = buf[3];
		HiLog.e(sWidth + ":::" + sHeight + ":::" + sTime + ":::" + dwRate
				+ ":::" + buf[4] + ":::" + buf[5]);

		if (mplaylocakfilecallback != null)
			mplaylocakfilecallback.callbackplaylocal(buf[0], buf[1],
					buf[2] / 1000, 0, buf[4], 0);
		videowidth = buf[0];
		videoheight = buf[1];
		filetime = buf[2];
		videoCodec = 4;
		if (buf[5] == 5)
			videoCodec = 5;
		mVideoFrameQueue = new FrameQueue();
		mAudioFrameQueue = new FrameQueue();
		maxlen = HiSystemValue.Max_getbufsize(videowidth);
		return ret;
	}

	private int Playlocal_CloseMp4() {
		return EncMp4.HIEncMp4DestroyReader2();
	}

	/**
	 * A change of seek mode flushes both queues so no stale frames play. The target time is handed
	 * to the reader thread, which seeks before its next read. With isSeek true, the reader then
	 * drops frames until a key frame. It always returns 0.
	 */
	public int PlayLocal_Seek(int t, boolean isSeek) {
		if (this.isSeek != isSeek) {
			if (mAudioFrameQueue != null)
				mAudioFrameQueue.removeAll();
			if (mVideoFrameQueue != null)
				mVideoFrameQueue.removeAll();
		}
		this.isSeek = isSeek;
		isSeekend = isSeek;
		synchronized (this) {
			SaveisSeek = true;
			SaveSeekTime = t;
		}
		HiLog.e("PlayLocal_Seek:" + t);
		return 0;
	}

	/**
	 * The queues are flushed and isSpeed set when moving into speed above 2 from 2 or lower, or
	 * back to 0 from any nonzero speed. For example, 1 to 5 flushes, while 5 to 6 and 2 to 1 do
	 * not.
	 */
	public void PlayLocal_Speed(int speed, int Interval) {
		if ((savespeed == 0 && speed > 2) || (savespeed > 0 && speed == 0)
				|| (savespeed < 3 && speed > 2)) {
			isSpeed = true;
			if (mAudioFrameQueue != null)
				mAudioFrameQueue.removeAll();
			if (mVideoFrameQueue != null)
				mVideoFrameQueue.removeAll();
		}
		if (Interval != 0) {
			saveInterval = Interval;
		}
		savespeed = speed;
	}

	public void PlayLocal_pause() {
		isPlaying = false;
	}

	public void PlayLocal_Resume() {
		isPlaying = true;
	}
	
	
	/**
	 * Takes effect only when the next video thread starts, since the value is read once at thread
	 * start.
	 */
	public void SetDecodeVidtoType(int type){
		DecodeVideoType = type;	
	}

	/**
	 * For speeds 3 to 19 the target per-frame delay is saveInterval * (20 - speed) minus the time
	 * already spent. For example, speed 5 with interval 50 gives 750 ms minus elapsed. Speed 20
	 * adds no delay, and any other speed sleeps 50 ms.
	 */
	private void DecodeSleep(HiThread Htread, int time) {
		switch (savespeed) {

		case 3:
			if (saveInterval * 17 > time)
				Htread.sleep(saveInterval * 17 - time);
			break;
		case 4:
			if (saveInterval * 16 > time)
				Htread.sleep(saveInterval * 16 - time);
			break;
		case 5:
			if (saveInterval * 15 > time)
				Htread.sleep(saveInterval * 15 - time);
			break;
		case 6:
			if (saveInterval * 14 > time)
				Htread.sleep(saveInterval * 14 - time);
			break;
		case 7:
			if (saveInterval * 13 > time)
				Htread.sleep(saveInterval * 13 - time);
			break;
		case 8:
			if (saveInterval * 12 > time)
				Htread.sleep(saveInterval * 12 - time);
			break;
		case 9:
			if (saveInterval * 11 > time)
				Htread.sleep(saveInterval * 11 - time);
			break;
		case 10:
			if (saveInterval * 10 > time)
				Htread.sleep(saveInterval * 10 - time);
			break;
		case 11:
			if (saveInterval * 9 > time)
				Htread.sleep(saveInterval * 9 - time);
			break;
		case 12:
			if (saveInterval * 8 > time)
				Htread.sleep(saveInterval * 8 - time);
			break;
		case 13:
			if (saveInterval * 7 > time)
				Htread.sleep(saveInterval * 7 - time);
			break;
		case 14:
			if (saveInterval * 6 > time)
				Htread.sleep(saveInterval * 6 - time);
			break;
		case 15:
			if (saveInterval * 5 > time)
				Htread.sleep(saveInterval * 5 - time);
			break;
		case 16:
			if (saveInterval * 4 > time)
				Htread.sleep(saveInterval * 4 - time);
			break;
		case 17:
			if (saveInterval * 3 > time)
				Htread.sleep(saveInterval * 3 - time);
			break;
		case 18:
			if (saveInterval * 2 > time)
				Htread.sleep(saveInterval * 2 - time);
			break;
		case 19:
			if (saveInterval > time)
				Htread.sleep(saveInterval - time);
			break;
		case 20:
			break;
		default:
			Htread.sleep(50);
			break;
		}
	}

	/**
	 * Builds one queued frame: the header from parseContent goes first and BuCodeLen payload bytes
	 * from szBuCode2 follow, so szBuCode must hold both. Video goes to the video queue behind the
	 * seek and speed key-frame gate; any other stream type counts as audio and is kept only at
	 * normal pace outside a seek.
	 */
	private void save2Queue(byte[] szBuCode, byte[] szBuCode2, int BuCodeLen,
			int streamType, int sCodecId, int timeStamp, int frameType, Boolean running) {
		byte[] AVdata = VelreViaDefines.HI_P2P_S_AVFrame.parseContent(sCodecId,
				BuCodeLen, timeStamp, frameType);
		System.arraycopy(AVdata, 0, szBuCode, 0, AVdata.length);
		System.arraycopy(szBuCode2, 0, szBuCode, AVdata.length, BuCodeLen);
		final FrameData mFrameData = new FrameData(szBuCode, AVdata.length
				+ BuCodeLen);
		if (streamType == 1 || streamType == 1180063816) {// 视频数据
			if (mVideoFrameQueue != null && running) {
				// frameType 1 marks a frame that can start decoding, so the first such frame ends
				// the seek or speed gate and is kept.
				if (!isSeek && !isSpeed)
					mVideoFrameQueue.addLast(mFrameData);
				else {
					if (isSeek) {
						if (frameType == 1) {
							mVideoFrameQueue.addLast(mFrameData);
							isSeek = false;
						}
					} else {
						if (frameType == 1) {
							isSpeed = false;
							mVideoFrameQueue.addLast(mFrameData);
						}
					}
				}
				HiLog.e("======== ThreadPlayLocal  read ========"
						+ mFrameData.getFrmSize() + "::1:"
						+ mFrameData.getFrameFlag() + "::2::"
						+ mFrameData.getTimeStamp() + "::3::" + isSeek
						+ "::4::" + isSpeed + "::5::" + savespeed);
			}
		} else {
			if (!isSeek && savespeed == 0) {
				if (mAudioFrameQueue != null && running)
					mAudioFrameQueue.addLast(mFrameData);
			}
		}
	}

	/**
	 * Reader loop for AVI. Slots 0 and 1 add up to the timestamp, slot 4 is the length, slot 5 the
	 * stream type (1 for video) and slot 6 a flag. Buffered units are accumulated in szBuCode2 and
	 * sent with the following frame, and the loop stops when the queues are full.
	 */
	private void DoReadAVIFile(HiThread Htread) {
		byte[] szBuCode = null;
		byte[] szBuCode2 = null;
		byte[] szBuCode3 = null;
		int[] buf = new int[16];
		szBuCode = Packet.MallocByte(maxlen);
		szBuCode2 = Packet.MallocByte(maxlen);
		szBuCode3 = Packet.MallocByte(maxlen);
		if (null == szBuCode || null == szBuCode2 || null == szBuCode3) {
			Htread.isRunning = false;
		}
		int BuCodeLen = 0;
		int BuCodeLen3 = 0;
		HiLog.e("======== ThreadPlayLocal  start ========");
		// Video frames are always tagged with this constant; once a packet has been queued, later
		// audio packets carry the second constant set below.
		int ctype = 1180063816;
		// Queue high-water mark: 8 frames in playback, 50 in convert mode, where no real-time
		// pacing drains the queue.
		int nCount = 8;
		if (is2Mp4)
			nCount = 50;
		// 1 marks the first frame and any frame after buffered units, otherwise 2. At speeds above
		// 2 only flag-1 frames are queued.
		int nFlag = 1;
		while (Htread.isRunning) {
			if (!isPlaying && Htread.isRunning) {
				Htread.sleep(200);
			} else {
				synchronized (this) {
					if (SaveisSeek) {
						AVISeek(SaveSeekTime);
						SaveisSeek = false;
					}
				}
				int result = AVIRead(szBuCode, buf);
				HiLog.e("======== ThreadPlayLocal  read ========"
						+ Integer.toHexString(result) + ":::" + result + ":::"
						+ buf[0] + ":::" + buf[1] + ":::" + buf[4] + ":::"
						+ buf[5] + "::::" + buf[6]);
				if (result == 0 && buf[4] > 0) {
					BuCodeLen = buf[4];
					// A packet that does not fit behind the bytes already buffered ends the read
					// loop.
					if (BuCodeLen > maxlen - BuCodeLen3)
						break;
					if (buf[5] == 1) {
						boolean bFrame = true;
						byte szSlice = 0;
						if (videoCodec == 4) {
							// For codec 4 the unit type is the low five bits of byte 4, and types
							// 6, 7 and 8 are held back; codec 5 masks with 126 and holds back 64,
							// 66, 68 and 78 when slot 6 is 1.
							szSlice = (byte) (szBuCode[4] & 31);
							HiLog.e("szSliceszSlice:" + szSlice);
							if (szSlice == 7 || szSlice == 6 || szSlice == 8)
								bFrame = false;
						} else {

							szSlice = (byte) (szBuCode[4] & 126);
							HiLog.e("szSliceszSlice:" + szSlice);

							if (buf[6] == 1
									&& (szSlice == 64 || szSlice == 66
											|| szSlice == 68 || szSlice == 78))
								bFrame = false;
						}
						// parameter-set units are buffered and sent together with the next frame
						if (!bFrame) {
							System.arraycopy(szBuCode, 0, szBuCode2,
									BuCodeLen3, BuCodeLen);
							nFlag = 1;
							BuCodeLen3 = BuCodeLen3 + BuCodeLen;
							continue;
						}
						ctype = 1180063816;
					}
					int timeStamp = buf[0] + buf[1];
					if (savespeed < 3 || (savespeed > 2 && nFlag == 1)) {
						System
								.arraycopy(szBuCode, 0, szBuCode2, BuCodeLen3,
										BuCodeLen);
						save2Queue(szBuCode3, szBuCode2, BuCodeLen3 + BuCodeLen, buf[5],
								ctype, timeStamp, nFlag, Htread.isRunning);
					}
					ctype = 1178687560;
					BuCodeLen3 = 0;
					// Back-pressure: wait in 2 ms steps until both queues are below the mark or
					// the thread is stopped.
					while (Htread.isRunning) {
						if (mVideoFrameQueue != null) {
							if (mVideoFrameQueue.getCount() < nCount) {
								break;
							} else {
								Htread.sleep(2);
								continue;
							}
						} else {
							break;
						}
					}
					while (Htread.isRunning) {
						if (mAudioFrameQueue != null) {
							if (mAudioFrameQueue.getCount() < nCount) {
								break;
							} else {
								Htread.sleep(2);
								continue;
							}
						} else {
							break;
						}
					}
					nFlag = 2;
				} else {
					// With a seek in progress, this result is treated as temporary and the read
					// retries after 1 s. Any other failure, or a zero-length packet, ends the
					// file.
					if (result == -2147483629 && isSeekend) {
						Htread.sleep(1000);
					} else {
						Htread.sleep(500);
						isPlayEnd = true;
						break;
					}

				}
			}
		}
		HiLog.e("======== ThreadPlayLocal  end ========");

	}

	/**
	 * Reader loop for raw streams. The timestamp is slot 0 * 10000 + slot 1, so 3 and 250 give
	 * 30250. It ends when the reader reports an end marker in slot 5 outside a seek, or when a
	 * read fails.
	 */
	private void DoRead264File(HiThread Htread) {
		byte[] szBuCode = null;
		byte[] szBuCode2 = null;
		byte[] szBuCode3 = null;
		int[] buf = new int[16];
		szBuCode = Packet.MallocByte(maxlen);
		szBuCode2 = Packet.MallocByte(maxlen);
		szBuCode3 = Packet.MallocByte(maxlen);
		if (null == szBuCode || null == szBuCode2 || null == szBuCode3) {
			Htread.isRunning = false;
		}
		HiLog.e("======== ThreadPlayLocal  start ========");
		int nCount = 8;
		int nFlag = 1;
		int BuCodeLen3 = 0;
		if (is2Mp4)
			nCount = 50;
		while (Htread.isRunning) {
			if (!isPlaying && Htread.isRunning) {
				Htread.sleep(200);
			} else {
				synchronized (this) {
					if (SaveisSeek) {
						H264Seek(SaveSeekTime);
						SaveisSeek = false;
					}
				}
				int result = H264Read(szBuCode, buf);
				HiLog.e("======== ThreadPlayLocal  read ========:::" + result
						+ ":::" + buf[0] + ":::" + buf[1] + ":::"
						+ buf[4] + ":::" + buf[5] + "::::" + buf[6]);
				if (result == 0) {
					int BuCodeLen = buf[4];
					// This stream-type value is the reader's end marker. Outside a seek it ends
					// the file; during a seek the loop waits 1 s and reads again.
					if(buf[5] == 1229346888){
						if (!isSeekend) {
							Htread.sleep(500);
							isPlayEnd = true;
							break;
						}
						Htread.sleep(1000);
					}else{
					if (BuCodeLen > maxlen - BuCodeLen3) {
						break;
					}
					boolean bFrame = true;
					// At speeds above 2 only packets whose slot 6 is 1 are kept.
					if (savespeed > 2) {
						if (buf[6] != 1)
							bFrame = false;
					}
					if (bFrame&&BuCodeLen > 0) {
						if (1180063816 == buf[5]) {
							boolean bSlice = true;
							byte szSlice = 0;
							if (videoCodec == 4) {
								szSlice = (byte) (szBuCode[4] & 31);
								if (szSlice == 7 || szSlice == 6
										|| szSlice == 8)
									bSlice = false;
							} else {
								// Unlike the AVI reader, codec 5 here uses the five-bit mask and
								// holds back types 0, 2, 4 and 14 when slot 6 is 1.
								szSlice = (byte) (szBuCode[4] & 31);

								HiLog.e(szSlice + "");
								if (buf[6] == 1
										&& (szSlice == 0 || szSlice == 2
												|| szSlice == 4 || szSlice == 14))
									bSlice = false;
							}
							if (!bSlice) {
								System.arraycopy(szBuCode, 0, szBuCode2, BuCodeLen3,
										BuCodeLen);
								nFlag = 1;
								BuCodeLen3 = BuCodeLen3 + BuCodeLen;
								continue;
							}
							System.arraycopy(szBuCode, 0, szBuCode2, BuCodeLen3,
									BuCodeLen);
							BuCodeLen3 = BuCodeLen3 + BuCodeLen;
						} else {
							// For this stream type the first four bytes are dropped and slot 6
							// becomes the frame flag.
							if (1178687560 == buf[5]) {
								nFlag = buf[6];
								System.arraycopy(szBuCode, 4, szBuCode2,
										BuCodeLen3, BuCodeLen - 4);
								BuCodeLen3 = BuCodeLen3 + BuCodeLen - 4;
							}
						}
						save2Queue(szBuCode3, szBuCode2, BuCodeLen3, buf[5],
								1180063816, buf[0] * 10000 + buf[1], nFlag, Htread.isRunning);
						BuCodeLen3 = 0;
						nFlag = 2;
						while (Htread.isRunning) {
							if (mVideoFrameQueue != null) {
								if (mVideoFrameQueue.getCount() < nCount) {
									break;
								} else {
									Htread.sleep(2);
									continue;
								}
							} else {
								break;
							}
						}
						while (Htread.isRunning) {
							if (mAudioFrameQueue != null) {
								if (mAudioFrameQueue.getCount() < nCount) {
									break;
								} else {
									Htread.sleep(2);
									continue;
								}
							} else {
								break;
							}
						}
					}
				}
				} else {
					HiLog.e("======== ThreadPlayLocal  end ========");
					Htread.sleep(500);
					isPlayEnd = true;
					break;
				}
			}
		}
		HiLog.e("======== ThreadPlayLocal  end ========");

	}

	/**
	 * Reader loop for MP4: each packet is copied whole and tagged with slot 6 as its flag, using
	 * the same timestamp formula as the raw reader.
	 */
	private void DoReadMp4File(HiThread Htread) {
		byte[] szBuCode = null;
		byte[] szBuCode2 = null;
		byte[] szBuCode3 = null;
		int[] buf = new int[16];
		szBuCode = Packet.MallocByte(maxlen);
		szBuCode2 = Packet.MallocByte(maxlen);
		szBuCode3 = Packet.MallocByte(maxlen);
		if (null == szBuCode || null == szBuCode2 || null == szBuCode3) {
			Htread.isRunning = false;
		}
		HiLog.e("======== ThreadPlayLocal  start ========");
		int lastTimeStamp = 0;
		int nCount = 8;
		if (is2Mp4)
			nCount = 50;
		while (Htread.isRunning) {
			if (!isPlaying && Htread.isRunning) {
				Htread.sleep(200);
			} else {
				synchronized (this) {
					if (SaveisSeek) {
						EncMp4.HIEncMp4SeekFrame2(SaveSeekTime);
						SaveisSeek = false;
					}
				}
				int result = EncMp4.HIEncMp4Read2(szBuCode, buf);
				HiLog.e("======== ThreadPlayLocal  read ========:::" + result
						+ ":::" + buf[0] + ":::" + buf[1] + ":::"
						+ buf[4] + ":::" + buf[5] + "::::" + buf[6]);
				if (result == 0) {
					int BuCodeLen = buf[4];
					if (BuCodeLen > maxlen) {
						HiLog.e("");
						break;
					}
					int nlen = 0,nFlag = 1;
					// A flag-3 packet repeating the previous flag-3 timestamp outside a seek is
					// taken as the end of the file.
					if(buf[6]==3&&lastTimeStamp==(buf[0] * 10000 + buf[1]) && !isSeekend){
						Htread.sleep(500); 
						isPlayEnd = true;
						HiLog.e("");
						break;
					}
					if(buf[6]==3)
						lastTimeStamp=buf[0] * 10000 + buf[1];
					
					boolean bFrame = true;
					if (savespeed > 2) {
						if (buf[6] != 1)
							bFrame = false;
					}
					if (bFrame&&BuCodeLen > 0) {
						if (1180063816 == buf[5]) {
							System.arraycopy(szBuCode, 0, szBuCode2, 0,
									BuCodeLen);
							nlen = BuCodeLen;

						} else {
							if (1178687560 == buf[5]) {
								System.arraycopy(szBuCode, 0, szBuCode2, 0,
										BuCodeLen);
								nlen = BuCodeLen;
							}
						}
						nFlag = buf[6];
						save2Queue(szBuCode3, szBuCode2, nlen,
								buf[5], 1180063816, buf[0] * 10000 + buf[1],
								nFlag, Htread.isRunning);
						while (Htread.isRunning) {
							if (mVideoFrameQueue != null) {
								if (mVideoFrameQueue.getCount() < nCount) {
									break;
								} else {
									Htread.sleep(2);
									continue;
								}
							} else {
								break;
							}
						}
						while (Htread.isRunning) {
							if (mAudioFrameQueue != null) {
								if (mAudioFrameQueue.getCount() < nCount) {
									break;
								} else {
									Htread.sleep(2);
									continue;
								}
							} else {
								break;
							}
						}
					}
				} else {
					// During a seek this result means "no data yet" and the read retries after 1
					// s; any other failure ends playback.
					if (result == 589848 && isSeekend) {
						Htread.sleep(1000);
					} else {
						Htread.sleep(500);
						isPlayEnd = true;
						HiLog.e("");
						break;
					}

				}
			}
		}
		HiLog.e("======== ThreadPlayLocal  end ========");
	}

	/**
	 * Native AVI reader: create before reading, then seek and read; destroy closes it. The Java
	 * callers treat 0 as success for the create, info and read calls.
	 */
	private static native int AVICreateReader(String filename);

	private static native int AVIGetInfo(String filename, int[] buff);

	private static native int AVIRead(byte[] szBuCode, int[] buf);

	private static native int AVIDestroyReader();

	private static native int AVISeek(int seektime);

	/**
	 * Native raw-stream reader with the same call order and return convention as the AVI set.
	 */
	private static native int H264CreateReader(String filename);

	private static native int H264GetInfo(String filename, int[] buff);

	private static native int H264Read(byte[] szBuCode, int[] buf);

	private static native int H264DestroyReader();

	private static native int H264Seek(int seektime);
}
