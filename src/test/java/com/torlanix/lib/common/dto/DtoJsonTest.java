/*
 * Pins the JSON form of library DTOs as written and read by a default ObjectMapper, with no extra
 * setup. It checks that null fields are left out, that enums use their wire names, and where a
 * results header puts its payload.
 */
package com.torlanix.lib.common.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class DtoJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void locationWithoutCoordinateHasNoCoordinateKey() throws Exception {
        // A null coordinate produces no coordinate key at all, rather than "coordinate":null.
        assertEquals("{\"name\":\"home\",\"url\":\"/home\"}", mapper.writeValueAsString(new Location("home", "/home", null)));
    }

    @Test
    public void enumsUseTheirWireValues() throws Exception {
        assertEquals("\"network-quality\"", mapper.writeValueAsString(TestTypes.NETWORK_QUALITY));
        assertEquals(TestTypes.VOIP, mapper.readValue("\"voip\"", TestTypes.class));
        // Matching is case-sensitive: the uppercase constant name reads back as null instead of
        // throwing.
        assertNull(mapper.readValue("\"VOIP\"", TestTypes.class));
        assertEquals("\"newdata\"", mapper.writeValueAsString(ResultsStates.NEWDATA));
        assertEquals(ResultsStates.FINISHED, mapper.readValue("\"finished\"", ResultsStates.class));
    }

    @Test
    public void resultsHeaderCarriesItsDataUnderTestDetails() throws Exception {
        ResultsHeaderWithData<String> header = new ResultsHeaderWithData<>("m1", 3);
        header.setTests("details");
        // The value passed to setTests is written under the key testDetails, after the two header
        // fields.
        assertEquals("{\"monitorId\":\"m1\",\"sequenceNo\":3,\"testDetails\":\"details\"}", mapper.writeValueAsString(header));
    }
}
