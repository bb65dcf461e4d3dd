package com.tencent.wework.api.model;

import java.util.ArrayList;
import java.util.List;

/** Several conversation messages shared as one record under a title. */
public class WWMediaMergedConvs extends WWMediaMessage {
    public List<WWMediaConversation> messages = new ArrayList<>();

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public boolean checkArgs() {
        return messages != null && !messages.isEmpty();
    }
}
