// Stand-in for the publisher's server https://vocab-publisher.example/, which can't be had here: once installed, it
// serves the files of a folder (stubs/publisher, where house_ads.txt and other_dict.txt are) to the app's own
// download code, with no network.
package publisher;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class PublisherServer extends URLStreamHandler {
    public static File folder = new File("stubs/publisher");

    /** Takes over https for this JVM; a second call keeps the first handler. */
    public static void install() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new PublisherServer() : null);
        } catch (Error alreadyInstalled) {
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new File(folder, url.getPath()).toURI().toURL().openConnection();
    }
}
