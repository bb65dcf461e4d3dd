/*
 * Measures how long named steps of the check-in flow take, using one static start timestamp per
 * step. Each start method stamps the wall-clock time in milliseconds, and the matching end method
 * returns the elapsed time, logs it under a fixed tag and resets the stamp to zero. Because the
 * stamps are static, a start and its end can be called from different screens or objects. An end
 * without a prior start, or a second end after the first, returns -1 and logs nothing.
 */
package unnamed;

/**
 * @desc 考勤性能监控
 *
 */
public class AttendancePerformance {
	
	/**
	 * Zero means "no timing in progress" for each of these stamps; the end methods test for it and
	 * reset to it.
	 */
	private static long manageInfoStartTime = 0;
	private static long todayRecordStartTime = 0;
	private static long locationStartTime = 0;
	private static long checkExceptionStartTime = 0;
	private static long createAttendanceStartTime = 0;
	private static long nextScheduleStartTime = 0;
	private static long clickCheckExceptionStartTime = 0;
	private static long attendanceActivity2StartTime = 0;
	private static long clickCreateAttendanceStartTime = 0;

    /**
     * 开始管理信息的计时
     */
	public static void startManageInfo() {
		// Calling start again before end simply overwrites the stamp, so only the latest start is
		// measured.
		manageInfoStartTime = System.currentTimeMillis();
	}

    /**
     * 结束管理信息的计时
     * @return 耗时毫秒数，未开始计时则为-1
     */
	public static long endManageInfo() {
		// -1 is returned when no start was recorded, so callers can tell "not measured" from a
		// real duration of 0 ms.
		long result = -1;
		if (manageInfoStartTime != 0) {
			result = System.currentTimeMillis() - manageInfoStartTime;
			// Resetting here makes the measurement one-shot: e.g. start at 1000 ms and end at 1250
			// ms returns 250, while an immediate second end sees 0 and returns -1.
			manageInfoStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endManageInfo", result);
		}
		
		return result;
	}

    /**
     * 开始今日打卡记录请求的计时
     */
	public static void startRequestTodayRecord() {
		todayRecordStartTime = System.currentTimeMillis();
	}

    /**
     * 结束今日打卡记录请求的计时
     * @return 耗时毫秒数，未开始计时则为-1
     */
	public static long endRequestTodayRecord() {
		long result = -1;
		if (todayRecordStartTime != 0) {
			result = System.currentTimeMillis() - todayRecordStartTime;
			todayRecordStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endRequestTodayRecord", result);
		}
		
		return result;
	}
	
	/**
	 * Records the start of the location request, read back and cleared by endRequestLocation.
	 */
	public static void startRequestLocation() {
		locationStartTime = System.currentTimeMillis();
	}

	/**
	 * Same pattern as the other end methods: elapsed milliseconds since startRequestLocation, or
	 * -1 if it was never started or was already ended.
	 */
	public static long endRequestLocation() {
		long result = -1;
		if (locationStartTime != 0) {
			result = System.currentTimeMillis() - locationStartTime;
			locationStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endRequestLocation", result);
		}
		
		return result;
	}
	
	public static void startCheckException() {
		checkExceptionStartTime = System.currentTimeMillis();
	}

	public static long endCheckException() {
		long result = -1;
		if (checkExceptionStartTime != 0) {
			result = System.currentTimeMillis() - checkExceptionStartTime;
			checkExceptionStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endCheckException", result);
		}
		
		return result;
	}

	public static void startCreateAttendance() {
		createAttendanceStartTime = System.currentTimeMillis();
	}

	public static long endCreateAttendance() {
		long result = -1;
		if (createAttendanceStartTime != 0) {
			result = System.currentTimeMillis() - createAttendanceStartTime;
			createAttendanceStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endCreateAttendance", result);
		}
		
		return result;
	}
	
	public static void startRequestNextSchedule() {
		nextScheduleStartTime = System.currentTimeMillis();
	}

	public static long endRequestNextSchedule() {
		long result = -1;
		if (nextScheduleStartTime != 0) {
			result = System.currentTimeMillis() - nextScheduleStartTime;
			nextScheduleStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endRequestNextSchedule", result);
		}
		
		return result;
	}
	
	/**
	 * Pairs with endClickCheckException, which logs under a label that differs from the method
	 * name.
	 */
	public static void startClickCheckException() {
		clickCheckExceptionStartTime = System.currentTimeMillis();
	}

	public static long endClickCheckException() {
		long result = -1;
		if (clickCheckExceptionStartTime != 0) {
			result = System.currentTimeMillis() - clickCheckExceptionStartTime;
			clickCheckExceptionStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endClickBtn_checkException", result);
		}
		
		return result;
	}
	
	public static void startAttendanceActivity2() {
		attendanceActivity2StartTime = System.currentTimeMillis();
	}

	public static long endAttendanceActivity2() {
		long result = -1;
		if (attendanceActivity2StartTime != 0) {
			result = System.currentTimeMillis() - attendanceActivity2StartTime;
			attendanceActivity2StartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endAttendanceActivity2", result);
		}
		
		return result;
	}
	
	public static void startClickCreateAttendance() {
		clickCreateAttendanceStartTime = System.currentTimeMillis();
	}
	
	/**
	 * The log label differs from the method name, so search logs by the string below rather than
	 * the method.
	 */
	public static long endClickCreateAttendance() {
		long result = -1;
		if (clickCreateAttendanceStartTime != 0) {
			result = System.currentTimeMillis() - clickCreateAttendanceStartTime;
			clickCreateAttendanceStartTime = 0;
			LogUtil.v("AttendancePerformance:kross", "endClickButton_CreateAttendance", result);
		}
		
		return result;
	}
	
}
