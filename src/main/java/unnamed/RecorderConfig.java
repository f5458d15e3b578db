/*
 * Holds one segment's recording options and applies them to RecordState's MediaRecorder in
 * prepare(), in the order MediaRecorder requires: sources first, then format and encoders, then
 * output file and maximum duration. The setters only store values. It also builds the relative
 * video path and a digits-only file name from a date string.
 */
package unnamed;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import java.io.File;

/**
 * 一段录像的配置（声音、清晰度、输出文件），由 RecordState.createConfig 创建，prepare 时交给
 * 它的 MediaRecorder。
 */
public class RecorderConfig {

	private static final String TAG = RecorderConfig.class.getSimpleName();

	/** 每段录像的最长时长（毫秒）：到达后录下一段 */
	private static final int MAX_DURATION = 5 * 60 * 1000;

	private MediaRecorder recorder;
	private boolean recordAudio = true;
	private CamcorderProfile profile = null;
	private String outputFilePath = "";
	private String recordDir = "";
	private String fileDateTime = "";
	private int videoWidth;
	private int videoHeight;

	RecorderConfig(MediaRecorder recorder) {
		this.recorder = recorder;
	}

	public void setRecordAudio(boolean recordAudio) {
		this.recordAudio = recordAudio;
	}

	/**
	 * 录像清晰度，null 时用默认的 MPEG-4/H.264。
	 */
	public void applyProfile(CamcorderProfile profile) {
		this.profile = profile;
	}

	public void setOutputFilePath(String outputFilePath) {
		this.outputFilePath = outputFilePath;
	}

	public String getOutputFilePath() {
		return outputFilePath;
	}

	public void setRecordDir(String recordDir) {
		this.recordDir = recordDir;
	}

	public void setFileDateTime(String fileDateTime) {
		this.fileDateTime = fileDateTime;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public String getFileExtension() {
		return ".mp4";
	}

	/**
	 * 录像文件相对存储根目录的路径：录像目录加输出文件名。
	 */
	public String getVideoPath() {
		// Only the last part of the output path is kept. With outputFilePath
		// /a/b/20140506070809.mp4 and recordDir video, the result is video/20140506070809.mp4.
		return recordDir + "/" + new File(outputFilePath).getName();
	}

	/**
	 * 日期时间转成文件名：只留数字，如 2014-05-06 07:08:09 成为 20140506070809。
	 */
	public static String encodeDateTime(String dateTime) {
		return dateTime.replaceAll("[^0-9]", "");
	}

	/**
	 * 把配置交给 MediaRecorder：音视频源、清晰度、输出文件、每段最长时长。须在摄像头交给
	 * MediaRecorder 之后、设置预览之前调用。
	 */
	public void prepare() {
		LogUtil.debug(TAG, "prepare():recordAudio:" + recordAudio + ",profile:" + (profile != null) + ",file:" + outputFilePath);
		if (recordAudio) {
			// The audio source must be set before the output format, which setProfile or
			// setOutputFormat sets below. With audio off, no audio source is set.
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		}
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		if (profile != null) {
			if (recordAudio) {
				// setProfile also applies the profile's audio settings, so it needs the audio
				// source. Without audio, the profile's video fields are copied one by one instead.
				recorder.setProfile(profile);
			} else {
				recorder.setOutputFormat(profile.fileFormat);
				recorder.setVideoFrameRate(profile.videoFrameRate);
				recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
				recorder.setVideoEncodingBitRate(profile.videoBitRate);
				recorder.setVideoEncoder(profile.videoCodec);
			}
		} else {
			// With no profile the defaults are an MPEG-4 container with H.264 video, plus AAC
			// audio only when audio is recorded.
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			if (recordAudio) {
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			}
		}
		recorder.setOutputFile(outputFilePath);
		// MAX_DURATION is 5 * 60 * 1000 = 300000 ms. When it is reached, RecordState.onInfo
		// receives MAX_DURATION_REACHED.
		recorder.setMaxDuration(MAX_DURATION);
	}
}
