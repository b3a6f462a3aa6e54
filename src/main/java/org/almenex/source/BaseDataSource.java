/*
 * Abstract base for a data source that reads and writes bytes, with subclasses supplying
 * connection, positioning, URL resolution and range logic. It holds a DataSpec, a data listener
 * and a transfer listener, set through the constructor or setters, plus a user agent string.
 * Default members for request properties, headers and segment queries do nothing or return null or
 * false, so a subclass overrides only what it supports.
 */
package org.almenex.source;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.almenex.model.DataSpec;
import org.almenex.model.Segment;
import org.zennora.relay.DataListener;
import org.zennora.relay.TransferListener;

public abstract class BaseDataSource {

    /**
     * Null until setUserAgent runs; nothing in this class fills it in.
     */
    String userAgent;

    /**
     * Package-private, so same-package subclasses read these directly; all three stay null after
     * the no-argument constructor until a setter runs.
     */
    DataSpec dataSpec;
    TransferListener transferListener;
    DataListener dataListener;

    public BaseDataSource() {
    }

    /**
     * Stores the three collaborators as given, without null checks.
     */
    public BaseDataSource(DataSpec dataSpec, DataListener dataListener, TransferListener transferListener) {
        this.dataSpec = dataSpec;
        this.dataListener = dataListener;
        this.transferListener = transferListener;
    }

    public abstract void write(byte[] data) throws IOException;
    public abstract int read(byte[] buf, int offset, int len) throws IOException;

    public abstract void connect(Uri uri, Map<String, String> data);
    public abstract void reset();
    public abstract void close();
    public abstract boolean isOpen();
    public abstract void open() throws IOException;

    public abstract boolean isEnded();
    public abstract boolean isLoading();
    public abstract void seek(int pos) throws IOException;

    public abstract String resolveUrl(String base, String raw, int segmentFormat);
    public abstract int getStatusCode();
    public abstract DataSpec createSpec(Uri uri);

    public static Uri toUri(String base) {
        return null;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setTransferListener(TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    public void setRequestProperties(final Map<String, String> parameters) {
    }

    public Map<String, String> getResponseHeaders() {
        return null;
    }

    public void setFollowRedirects(boolean disable) {
    }


    public void setMethod(String method) {
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public abstract void setRange(int begin, int end, int count, int size);

    public boolean isCached() {
        return false;
    }

    public List<Segment> getSegments() {
        return null;
    }
    /**
     * Each segment query returns false by default, so a source that tracks no segments reports
     * every segment as absent.
     */
    public boolean hasSegment(Segment segment) {
        return false;
    }
    public boolean isSegmentReady(Segment segment) {
        return false;
    }
    public boolean isSegmentStored(Segment segment) {
        return false;
    }
    public boolean isSegmentQueued(Segment segment) {
        return false;
    }

    /**
     * Only swaps the field; nothing here reopens or resets the source.
     */
    public void setDataSpec(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
    }

    /**
     * Static, so a subclass can only hide it, and a call through BaseDataSource always gets this
     * fixed name.
     */
    public static String getDefaultName() {
        return "unknown";
    }

    /**
     * The context is not used by this version.
     */
    public static String getDisplayName(Context context) {
        return "???";
    }

}
