/*
 * Reads an entity class's @HTable and @Column annotations once into a table name, a charset and a
 * list of column mappings. The class and all its superclasses are walked, so inherited annotated
 * fields are mapped as well. Family and qualifier names are turned into bytes with the table's
 * charset at this point, so readers and writers share one byte form. A class without @HTable fails
 * with ExecutionException, not a half-built mapper.
 */
package ssy.dmp.cruiser.mapping;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.hadoop.hbase.TableName;

import ssy.dmp.cruiser.annotation.Column;
import ssy.dmp.cruiser.annotation.HTable;
import ssy.dmp.cruiser.enumeration.Encode;

/**
 * 实体类的注解配置：表名、字符编码及各列映射（含父类字段）
 */
public class Mapper {
	private final Class<?> type;
	private final TableName tableName;
	private final Charset charset;
	private final List<ColumnMapping> columns = new ArrayList<>();

	public Mapper(Class<?> type) throws ExecutionException {
		HTable table = type.getAnnotation(HTable.class);
		if (table == null) {
			throw new ExecutionException(type.getName() + " has no @HTable", null);
		}
		this.type = type;
		// An empty namespace yields a table in the default namespace; otherwise namespace "ns"
		// with table "wide" yields ns:wide.
		this.tableName = table.namespace().isEmpty() ? TableName.valueOf(table.tableName())
				: TableName.valueOf(table.namespace(), table.tableName());
		this.charset = Charset.forName(table.charset());
		// The subclass's own fields are added before those of its superclasses, and the loop ends
		// once getSuperclass returns null above Object.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					// Lets reads and writes reach non-public fields through the same Field object
					// kept in the mapping.
					field.setAccessible(true);
					columns.add(new ColumnMapping(field, column.columnFamily().getBytes(charset),
							column.qualifier().getBytes(charset), column.encode()));
				}
			}
		}
	}

	public Class<?> getType() {
		return type;
	}

	public TableName getTableName() {
		return tableName;
	}

	public Charset getCharset() {
		return charset;
	}

	public List<ColumnMapping> getColumns() {
		return columns;
	}

	/**
	 * 一个字段对应的列族、列名及编码方式
	 */
	public static class ColumnMapping {
		public final Field field;
		public final byte[] family;
		public final byte[] qualifier;
		public final Encode encode;

		/**
		 * Package-private, so only Mapper builds mappings; the byte arrays are shared with every
		 * caller of getColumns.
		 */
		ColumnMapping(Field field, byte[] family, byte[] qualifier, Encode encode) {
			this.field = field;
			this.family = family;
			this.qualifier = qualifier;
			this.encode = encode;
		}
	}
}
