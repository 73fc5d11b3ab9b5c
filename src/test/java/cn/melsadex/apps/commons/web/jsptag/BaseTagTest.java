/*
 * Checks that BaseTag's printLogString logs the resource text under the tag's own class as the
 * category.
 */
package cn.melsadex.apps.commons.web.jsptag;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class BaseTagTest {

	@Test
	public void printLogStringLogsTheResourceText() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new PatternLayout("%c %m%n"), log);
		Logger.getRootLogger().addAppender(appender);
		try {
			BaseTag tag = new BaseTag() {
			};
			tag.printLogString("alice", "test.login");
			tag.printLogString("test.login");
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}
		// The anonymous subclass is the first anonymous class here, so the expected category is
		// its runtime name ending in "$1".
		String category = getClass().getName() + "$1 ";
		assertEquals(String.format("%salice,user logged in%n%suser logged in%n", category, category), log.toString());
	}
}
