package app.download.listener2;

import java.util.List;
import java.util.Map;

import k.b.a.e;

/**
 * Empty overrides so subclasses only override the callbacks they need.
 */
public class BaseDownloadListener extends k.b.a.h.c.c {
    @Override
    public void b(e request) {

    }

    @Override
    public void h(e request, int statusCodeForResponse, int contentLengthForResponse, Map<String, List<String>> headMapForResponse) {

    }

    @Override
    public void j(e request, int statusCodeForResponse, Map<String, List<String>> headMapForResponse) {

    }
}
