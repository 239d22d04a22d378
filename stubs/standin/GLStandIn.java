package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 renderer, for runs under Robolectric, which has no GL.
 * It draws nothing: it hands out texture names, answers glGetError with 0, fills glReadPixels'
 * buffer, and counts per frame the draw calls and the texture names bound, so a run can say what
 * a frame drew. Every other call is accepted and ignored.
 */
public final class GLStandIn implements InvocationHandler {
	private int _nextName = 1;
	private final Set<Integer> _liveNames = new TreeSet<Integer>();
	private final Set<Integer> _boundNames = new TreeSet<Integer>();
	private int _drawCalls;

	/** A GL10 backed by a new stand-in. */
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new GLStandIn());
	}

	/** The stand-in behind a GL10 made by create(). */
	public static GLStandIn of(GL10 gl) {
		return (GLStandIn) Proxy.getInvocationHandler(gl);
	}

	/** Starts counting a new frame. */
	public synchronized void newFrame() {
		_drawCalls = 0;
		_boundNames.clear();
	}

	public synchronized int getDrawCalls() {
		return _drawCalls;
	}

	/** The texture names bound since newFrame. */
	public synchronized Set<Integer> getBoundNames() {
		return new TreeSet<Integer>(_boundNames);
	}

	/** Texture names generated and not yet deleted. */
	public synchronized Set<Integer> getLiveNames() {
		return new TreeSet<Integer>(_liveNames);
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			generate((Integer) args[0], args[1], args.length > 2 ? (Integer) args[2] : 0);
		} else if (name.equals("glDeleteTextures")) {
			delete((Integer) args[0], args[1], args.length > 2 ? (Integer) args[2] : 0);
		} else if (name.equals("glBindTexture")) {
			// Only records the name; real GL also creates a texture for an ungenerated name, which
			// here never becomes live.
			_boundNames.add((Integer) args[1]);
		} else if (name.equals("glDrawArrays") || name.equals("glDrawElements")) {
			_drawCalls++;
		} else if (name.equals("glReadPixels")) {
			Buffer pixels = (Buffer) args[6];
			if (pixels instanceof ByteBuffer) {
				ByteBuffer bytes = (ByteBuffer) pixels;
				for (int i = bytes.position(); i < bytes.limit(); i++)
					bytes.put(i, (byte) 0x80);
			}
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		} else if (name.equals("toString")) {
			return "GLStandIn";
		}
		// Here glGetString gives null and getters like glGetIntegerv write nothing, where real GL
		// returns or writes the queried values.
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		return null;
	}

	private void generate(int n, Object target, int offset) {
		for (int i = 0; i < n; i++) {
			int texture = _nextName++;
			_liveNames.add(texture);
			if (target instanceof int[])
				((int[]) target)[offset + i] = texture;
			else
				((IntBuffer) target).put(((IntBuffer) target).position() + i, texture);
		}
	}

	private void delete(int n, Object names, int offset) {
		for (int i = 0; i < n; i++)
			_liveNames.remove(names instanceof int[] ? ((int[]) names)[offset + i]
					: ((IntBuffer) names).get(((IntBuffer) names).position() + i));
	}
}
