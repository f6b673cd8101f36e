// Stand-in for the TV cast SDK (not served by Maven Central): a short video to play on the TV.
package castmodel;

import media.MediaRequest;

public class ShortVideoInfo extends MediaRequest {
}
