/*
 * Read-only transport entry: the vehicle type and number, the starting point and the starting
 * time, all kept as strings, with no setters.
 */
package atpl.cc.collegeone.restClasses;

public class TransportationData {
    private String vehicleType;
    private String vehicleNumber;
    private String from;
    private String startingTime;

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getFrom() {
        return from;
    }

    public String getStartingTime() {
        return startingTime;
    }
}
