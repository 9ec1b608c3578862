/*
 * Contract for test records: a sequence number and a timestamp set as Joda DateTime but read back
 * as Date.
 */
package com.torlanix.lib.common.dto;

import java.util.Date;

import org.joda.time.DateTime;

public interface TestData {

	void setDate(DateTime date);

	Date getDate();

	void setSeqNo(int seq);

	int getSeqNo();

}
