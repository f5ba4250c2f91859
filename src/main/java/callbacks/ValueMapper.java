package callbacks;

/**
 * The value mapper under the name some listeners import; see transform.ValueMapper.
 */
public interface ValueMapper extends transform.ValueMapper {
}
