/*
 * Checks that each LogFormatter builder call adds " #key:value" tags in the order of the calls.
 * actionStep adds two tags, and eventProcess writes the simple name of the class.
 */
package com.torlanix.lib.common.logging;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogBuilderTest {

    @Test
    public void tagsAreJoinedInCallOrder() {
        String log = LogFormatter.builder()
                .actionStep("login", "check")
                .tenantId("t1")
                .eventProcess(String.class)
                .tag("id", "5")
                .endPoint("/items")
                .build();
        assertEquals(" #action:login #step:check #tenantId:t1 #eventProcess:String #id:5 #endPoint:/items", log);
    }
}
