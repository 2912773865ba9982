/*
 * Checks registry, type-handler and mapper rules that need no running cluster. Sessions are built
 * with null configuration and connection, which getMapper never touches.
 */
package ssy.dmp.cruiser;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

import ssy.dmp.cruiser.session.DefaultSession;
import ssy.dmp.cruiser.type.TypeHandler;
import ssy.dmp.cruiser.type.TypeHandlerRegistry;
import ssy.dmp.cruiser.type.UnSupportType;
import ssy.dmp.cruiser.type.UnSupportTypeHandlerException;

/**
 * 不需集群的规则与错误路径
 */
public class HandlersTest {
	@Test(expected = UnSupportTypeHandlerException.class)
	public void fieldTypeWithoutHandlerFails() {
		TypeHandlerRegistry.getTypeHandler(Date.class);
	}

	@Test
	public void typeHandlerReadsBytesTextAndMissingCell() {
		TypeHandler<?> handler = TypeHandlerRegistry.getTypeHandler(int.class);
		// 42 round-trips through its 4 bytes and through the text "42"; null yields int's default
		// 0.
		assertEquals(42, handler.getValue(handler.toBytes(42)));
		assertEquals(42, handler.getValue("42"));
		assertEquals(0, handler.getValue((Object) null));
		try {
			handler.getValue((Object) 42);
			fail();
		} catch (UnSupportType e) {
			assertEquals("getValue parameter type must be byte[] or String", e.getMessage());
		}
	}

	@Test(expected = ExecutionException.class)
	public void mapperIsResolvedOncePerClassAndNeedsHTable() throws Exception {
		DefaultSession session = new DefaultSession(null, null);
		// Two separate sessions return the same Mapper instance through the static cache. The
		// final call then throws ExecutionException, since Object has no @HTable, which satisfies
		// the expected exception.
		assertSame(session.getMapper(Sample.class), new DefaultSession(null, null).getMapper(Sample.class));
		session.getMapper(Object.class);
	}
}
