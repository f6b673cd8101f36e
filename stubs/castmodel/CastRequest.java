// Stand-in for the TV cast SDK (not served by Maven Central): which app on the TV opens a cast.
package castmodel;

public class CastRequest {
    private String type;
    private String appName;
    private String packageName;
    private String activityName;
    private String category;
    private String tag;
    private int flags;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getActivityName() { return activityName; }
    public void setActivityName(String activityName) { this.activityName = activityName; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
}
