/*
 * Holds one employee's leave balance record as read by Gson, with each snake_case JSON key mapped
 * to a camelCase field through @SerializedName. Every value, including rates, counts and the
 * creation stamp, is kept as a String, so callers parse numbers themselves. The getters and
 * setters only read and write fields, with no checks or conversion.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveBalance {

	/**
	 * A key missing from the JSON leaves its field null, because Gson only assigns fields whose
	 * keys appear.
	 */
	@SerializedName("balance_id")
	@Expose
	private String balanceId;
	@SerializedName("employee_id")
	@Expose
	private String employeeId;
	@SerializedName("teacher_id")
	@Expose
	private String teacherId;
	@SerializedName("employee_name")
	@Expose
	private String employeeName;
	@SerializedName("employee_image")
	@Expose
	private String employeeImage;
	/**
	 * Kept as text exactly as sent, for example "12.50"; nothing here checks that it is numeric.
	 */
	@SerializedName("per_hour_rate")
	@Expose
	private String perHourRate;
	@SerializedName("subject_name")
	@Expose
	private String subjectName;
	@SerializedName("calendar_id")
	@Expose
	private String calendarId;
	/**
	 * The three leave counts arrive as separate strings, and nothing here checks that available
	 * equals allotted minus taken.
	 */
	@SerializedName("allotted_leaves")
	@Expose
	private String allottedLeaves;
	@SerializedName("leaves_taken")
	@Expose
	private String leavesTaken;
	@SerializedName("leaves_available")
	@Expose
	private String leavesAvailable;
	@SerializedName("created")
	@Expose
	private String created;

	public String getBalanceId() {
		return balanceId;
	}

	public void setBalanceId(String balanceId) {
		this.balanceId = balanceId;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeImage() {
		return employeeImage;
	}

	public void setEmployeeImage(String employeeImage) {
		this.employeeImage = employeeImage;
	}

	public String getPerHourRate() {
		return perHourRate;
	}

	public void setPerHourRate(String perHourRate) {
		this.perHourRate = perHourRate;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
