/*
 * Loads a table of numbers separated by white space from a URL on a background thread, shows
 * progress in its single label and hands the result to a genApp through newData. setApp must be
 * called before getData; with no app set, the dataSet is built and then dropped. The first line
 * supplies variable names unless every token parses as a number. In that case it becomes a data
 * row and the names become var1, var2 and so on. A wrong item count or a non-numeric entry shows a
 * message and delivers nothing.
 */
package analysis;

import RVLS.dataSet;
import RVLS.message;

import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

public class dataReader extends Panel
    implements Runnable
{
    URL theURL;
    Thread gd;
    genApp r;
    String url;
    Label label1;
    Dimension d;
    public dataReader() {
        setLayout(null);
        setSize(200,60);
        label1 = new Label("");
        label1.setBounds(0,0,200,60);
        add(label1);
        label1.setText("Preparing to read data");
    }
    /**
     * Each call starts a fresh thread that reads dsn and replaces the handle in gd, so stop
     * reaches only the latest reader.
     */
    public void getData(String dsn) {
        label1.setText("Preparing to read data");
        url = dsn;
        gd = new Thread(this);
        gd.start();
    }
    public void stop(){
        if (gd != null) {
            gd.stop();
            gd = null;
        }
    }

    public void run() {
        // Rows as double arrays, one per case, in file order; varNames holds one name per column.
        Vector D1 = new Vector(50);
        Vector varNames = new Vector(5);
        boolean OK=true;
        try {
            int x = 0;
            try {
                theURL = new URL(url);
                label1.setText("Making connection");
            } catch (Exception e) {
                label1.setText("Bad url: " + url);
                message m = new message("Bad url: " + url);
                m.show();
                OK	=false;
                stop();
            }
            URLConnection conn = null;
            DataInputStream data = null;
            try {
                conn = theURL.openConnection();
                conn.connect();
                label1.setText("Connection made");
                String line, all = "";
                data = new DataInputStream(new BufferedInputStream(conn.getInputStream()));
                line = data.readLine();
                // An empty resource ends up in the IOException handler below and is reported as an
                // IO error.
                if (line == null)
                    throw new IOException("no data in " + url);
                // Tokens are split on white space, and their count k fixes how many items every
                // later row must have; a first line "height weight" gives k = 2 and those two
                // names.
                StringTokenizer st = new StringTokenizer(line);
                int k = st.countTokens();
                String vNames[] = new String[k];
                for (int i = 0; i < k; i++) {
                    String vn = st.nextToken();
                    varNames.addElement(vn);
                    vNames[i] = vn;
                }
                int N = 0;
                double X[] = new double[k];
                label1.setText("Reading data");
                // if the first line is numeric, treat it as data and use generic variable names
                try {
                    // If any token fails to parse, the exception is swallowed and the tokens stay
                    // as names; a first line "1.7 60" instead gives var1, var2 and N = 1.
                    for (int i = 0; i < k; i++) {
                        String vnt = vNames[i];
                        X[i] = Double.valueOf(vnt).doubleValue();
                    }
                    varNames.removeAllElements();
                    for (int i = 0; i < k; i++) {
                        varNames.addElement("var" + (i + 1));
                    }
                    // X is reused for every row, so a copy is stored. Without clone() every stored
                    // row would alias the last one read. The first line then counts as a case.
                    D1.addElement(X.clone());
                    N++;
                } catch (Exception e) {}
                while ( (line = data.readLine()) != null) {
                    // Blank lines (empty or only white space) are skipped and not counted in N.
                    if (line.trim().length() == 0)
                        continue;
                    N++;
                    // Progress is shown only on every tenth counted case, so the label changes at
                    // cases 10, 20 and so on.
                    if ( N % 10 == 0)
                        label1.setText("Reading line " + N);
                    st = new StringTokenizer(line);
                    int nt = st.countTokens();
                    // A row whose count differs from k stops the reading; OK false skips building
                    // the dataSet and keeps the panel visible.
                    if (nt != k) {
                        message m = new message("Wrong number of items!");
                        m.show();
                        OK=false;
                        break;
                    }
                    for (int i = 0; i < k; i++) {
                        X[i] = Double.valueOf(st.nextToken().trim()).doubleValue();
                    }
                    D1.addElement(X.clone());
                }
                if (OK) {
                    // N counts exactly the rows added to D1, including a numeric first line.
                    dataSet ds = new dataSet(N, k, varNames, D1);
                    try {
                        if (r != null) {
                            r.newData(ds);
                        }
                    } catch (Exception e) {
                        message m = new message("\ncall back error");
                        m.show();
                    }
                }
            } catch (IOException e) {
                // An IO error leaves OK set, so the panel still hides after this message.
                message m = new message("IO error: " + e.getMessage());
                m.show();
            } catch (NumberFormatException e) {
                // A row with an item that is not a number delivers no dataSet, as a wrong count.
                message m = new message("Non-numeric entry found.");
                m.show();
                OK=false;
            } finally {
                // The stream is closed on every way out of the inner block, including the break on
                // a bad row.
                try { if (data != null) data.close(); } catch (IOException e) {}
            }
            if (OK) {
                setVisible(false);
            }
        } finally {
        }
    }

    public void setApp(genApp r) {
        this.r = r;
    }
}
