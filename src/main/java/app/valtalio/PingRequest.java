/*
 * Holds the parameters of one ping: the target host, packet count and per-packet timeout. It also
 * holds the buffer that receives command output and the result text set by whoever runs the ping.
 */
package app.valtalio;

public class PingRequest {
    private String host;//IP地址，也可以是域名
    private int count;//Ping包的数量
    private int timeoutMs;//每个包的超时时间
    private StringBuffer output;//用于接收命令执行的输出
    private String result;//Ping的结果
    private boolean finished;

    public PingRequest(String host, int count, int timeoutMs, StringBuffer output) {
        this.host = host;
        this.timeoutMs = timeoutMs;
        this.count = count;
        this.output = output;
    }

    public String getHost() {
        return host;
    }

    public int getCount() {
        return count;
    }

    public String getResult() {
        return result;
    }

    public int getTimeout() {
        return timeoutMs;
    }

    public StringBuffer getOutput() {
        return output;
    }

    /**
     * The result is kept as text; PingHelper parses it as a float.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
