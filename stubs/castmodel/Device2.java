// Stand-in for the TV cast SDK (not served by Maven Central): a TV found on the local network, as
// discovery reports it; the session to it is looked up by its address (the IP).
package castmodel;

public class Device2 {
    private String id;
    private String name;
    private String ip;
    private String mac;
    private int status;
    private String deviceType;
    private boolean connected;
    private String firmwareVersion;
    private String protocol;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }

    /** The address the session to this TV goes to. */
    public String getAddress() { return ip; }

    @Override
    public String toString() {
        return "Device2{name=" + name + ", ip=" + ip + ", mac=" + mac + ", connected=" + connected + "}";
    }
}
