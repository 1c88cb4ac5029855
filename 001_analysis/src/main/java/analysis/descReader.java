/*
 * Fetches the whole text at a URL on a background thread and passes it, with a code chosen by the
 * caller, to analysis_2.description. getData does no reading itself but starts a separate
 * descReader for each request. Each line is kept with a newline after it. A bad URL or an IO
 * failure shows a message and sends no description.
 */
package analysis;

import RVLS.message;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class descReader
    implements Runnable
{
    URL theURL;
    Thread gd;
    String url;
    analysis_2 an;
    int code;
    Dimension d;
    public descReader(analysis_2 an)
    {
        this.an = an;
    }
    public void getData(String dsn, int code)
    {
        // code is passed back unchanged with the text, so the receiver can tell which request it
        // answers. Each request gets its own reader, so overlapping requests keep their own.
        descReader r = new descReader(an);
        r.code = code;
        r.url = dsn;
        r.start();
    }
    public void start()
    {
        gd = new Thread(this);
        gd.start();
    }
    public void stop()
    {
        if(gd != null)
        {
            gd.stop();
            gd = null;
        }
    }
    public void run()
    {
        StringBuffer sb = new StringBuffer();
        try
        {
            theURL = new URL(url);
        }
        catch(Exception e)
        {
            message m = new message("Bad url: " + url);
            m.show();
            // Returning here means description is never called for this request.
            return;
        }
        URLConnection conn = null;
        DataInputStream data = null;
        try
        {
            conn = theURL.openConnection();
            conn.connect();
            data = new DataInputStream(new BufferedInputStream(conn.getInputStream()));
            String line;
            while((line = data.readLine()) != null)
                sb.append(line + "\n");
            // The text is delivered only after the whole stream is read, so description gets the
            // full content, ending in a newline when it is not empty.
            an.description(sb.toString(), code);
        }
        catch(IOException e)
        {message m = new message("File not found.");
                m.show();
        }
        finally
        {
            try { if(data != null) data.close(); } catch(IOException e) {}
        }
    }
}
