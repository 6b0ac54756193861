/*
 * Maps server status codes, held as strings, to message resources and resolves them through the
 * application instance. A code missing from the table yields null.
 */
package com.obletec.bplusc.util;

import com.obletec.bplusc.reader.listeningbook.ListeningBookApplication;
import com.listencp.client.xhzs.R;

import java.util.HashMap;

public final class ErrorCodeMessages {
    private static final HashMap<String, Integer> MESSAGES = new HashMap<String, Integer>();

    static {
        MESSAGES.put("0", R.string.code_0);
        MESSAGES.put("3114", R.string.code_3114);
        MESSAGES.put("9000", R.string.code_9000);
    }

    public static String getMessage(String code) {
        Integer id = MESSAGES.get(code);
        // An unknown code such as "12" returns null rather than any default text.
        return id == null ? null : ListeningBookApplication.getInstance().getString(id);
    }
}
