// Stand-in for the TV cast SDK's media file server (not served by Maven Central): an HTTP server over
// the served NanoHTTPD web server that lets the TV fetch the phone's files it is asked to play; a
// request is served only while authServe allows it.
package com.ralsadex.tcastsdk.mediaserver;

import java.io.File;

import fi.iki.elonen.SimpleWebServer;

public abstract class MediaFileServer extends SimpleWebServer {
    public MediaFileServer(String host, int port, File root, boolean quiet) {
        super(host, port, root, quiet);
    }

    /** Whether the request for this path may be served. */
    public abstract boolean authServe(String uri);

    @Override
    public Response serve(IHTTPSession session) {
        if (!authServe(session.getUri())) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "no TV connected");
        }
        return super.serve(session);
    }
}
