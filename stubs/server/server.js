#!/usr/bin/env node
// PellaVel backend stand-in.
//
// The app's real server can't be had, so this program replaces it. It was written from the app's
// own calls (src/main/java: the View side com.pellavel.pellavel and the Compose side
// com.renronor.PellaVel) and keeps real state in memory: users, OTPs, tokens, profiles, allergens
// with seasons, diary logs, medications with dosages and intakes, NasalGuard use, locations,
// notifications, feedback and settings. Every answer is computed from that state and from the
// master lists and weather, air-quality and pollen readings in data.json (the reading used is the
// one nearest to the profile's default location). Node 20 built-ins only; listens on 127.0.0.1.
//
// View side:    POST form field "data" = Base64(AES-256-CBC/PKCS5(JSON)). Answer, always HTTP 200:
//               {"error":false,"statusCode":"200","result":"<enc JSON>"}, or for app errors
//               {"error":true,"statusCode":"<code>","result":"<enc {messages,message[,errors]}>"}.
// Compose side: POST JSON {"data":"<enc JSON>"}. Answer HTTP 200 {"error":false,"statusCode":200,
//               "data":"<enc JSON>"}; errors carry the HTTP status and {"error":true,
//               "statusCode":<code>,"data":"<enc {message,messages[,errors]}>"}. That body is also
//               what the View side reads on a non-2xx answer; it is used for unreadable requests.
// Uploads:      multipart "image" + "app_type" (View) or "device_type" (Compose), not encrypted.
// Also served:  GET /maps/api/geocode/json (reverse and forward geocoding), /uploads/*, /icons/*, /pages/*.
// IV and key:   stubs/crypto.conf (iv=, key=), or the file named by PELLAVEL_CRYPTO_CONF.
// Start:        node stubs/server/server.js [--port N]   (default 8899; 0 picks a free port)
'use strict';

const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const { URL } = require('url');

// ---------------------------------------------------------------------------------------------
// Encryption

function readCryptoConf() {
  const file = process.env.PELLAVEL_CRYPTO_CONF || path.join(__dirname, '..', 'crypto.conf');
  const conf = {};
  for (const line of fs.readFileSync(file, 'utf8').split(/\r?\n/)) {
    const m = /^\s*(iv|key)\s*=\s*(.*?)\s*$/.exec(line);
    if (m) conf[m[1]] = Buffer.from(m[2], 'utf8');
  }
  if (!conf.iv || conf.iv.length !== 16 || !conf.key || conf.key.length !== 32) {
    throw new Error(`${file}: needs iv= (16 bytes) and key= (32 bytes)`);
  }
  return conf;
}

const CONF = readCryptoConf();

function encrypt(value) {
  const text = typeof value === 'string' ? value : JSON.stringify(value);
  const cipher = crypto.createCipheriv('aes-256-cbc', CONF.key, CONF.iv);
  return Buffer.concat([cipher.update(text, 'utf8'), cipher.final()]).toString('base64');
}

// Base64.DEFAULT may carry line breaks; a '+' left unescaped in a form arrives as a space.
function decrypt(b64) {
  const clean = String(b64).replace(/[\r\n\t]/g, '').replace(/ /g, '+');
  const decipher = crypto.createDecipheriv('aes-256-cbc', CONF.key, CONF.iv);
  return Buffer.concat([decipher.update(Buffer.from(clean, 'base64')), decipher.final()]).toString('utf8');
}

// ---------------------------------------------------------------------------------------------
// Data, state and small helpers

const DATA = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const MASTER_ALLERGENS = DATA.allergens.map((a) => ({ ...a, custom: false }));
const MASTER_SYMPTOMS = DATA.symptoms.map((s) => ({ id: s.id, name: s.symptom_name, custom: false }));
const PROFILE_COLORS = [['#E7C0FF', '#24135F'], ['#FFE1C7', '#8A3B00'], ['#D4F4DD', '#0F5B23'], ['#D6E6FF', '#0B3B8C']];

const S = {
  seq: {}, users: new Map(), tokens: new Map(), otps: new Map(), profiles: new Map(), locations: new Map(),
  logs: new Map(), meds: new Map(), intakes: new Set(), notes: new Map(), feedback: [], deletions: [],
  uploads: new Map(), customAllergens: new Map(), customSymptoms: new Map(), icons: new Map(),
};
const nextId = (kind, first = 1) => (S.seq[kind] = (S.seq[kind] || first - 1) + 1);
const values = (map, pred) => [...map.values()].filter(pred);

class ApiError extends Error {
  constructor(code, key, vars = {}, errors) {
    super(key);
    Object.assign(this, { code, key, vars, errors });
  }
}

function t(lang, key, vars = {}) {
  const text = (DATA.messages[lang] || {})[key] || DATA.messages.en[key] || key;
  return text.replace(/\{(\w+)\}/g, (_, k) => (vars[k] !== undefined ? vars[k] : ''));
}

const int = (v) => (v === null || v === undefined || v === '' || !/^-?\d+$/.test(String(v).trim()) ? null : parseInt(v, 10));
const num = (v) => (v === null || v === undefined || v === '' || !Number.isFinite(Number(v)) ? null : Number(v));
const bool = (v) => v === true || v === 1 || v === '1' || v === 'true';
const str = (v) => (v === null || v === undefined ? '' : String(v).trim());
function list(v) {
  if (Array.isArray(v)) return v;
  if (typeof v === 'string' && v.trim().startsWith('[')) {
    try { return JSON.parse(v); } catch (e) { return []; }
  }
  return v === null || v === undefined || v === '' ? [] : [v];
}
function need(body, ...fields) {
  const missing = fields.filter((f) => str(body[f]) === '');
  if (missing.length) throw new ApiError(422, 'required', { field: missing[0] }, missing);
}
const invalid = (field) => new ApiError(422, 'invalid', { field }, [field]);

// Dates are the server's local calendar dates, written yyyy-MM-dd as the app sends them.
const MONTHS = ['Jan', 'Feb', 'Mar', 'Apr', 'May', 'Jun', 'Jul', 'Aug', 'Sep', 'Oct', 'Nov', 'Dec'];
const DAYS = ['Sun', 'Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat'];
const DAY_CODES = ['Su', 'Mo', 'Tu', 'We', 'Th', 'Fr', 'Sa'];
const DAY_LABELS = ['Sun', 'Mon', 'Tue', 'Wed', 'Thur', 'Fri', 'Sat'];
const pad = (n) => String(n).padStart(2, '0');
const ymd = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}`;
const addDays = (d, n) => new Date(d.getFullYear(), d.getMonth(), d.getDate() + n);
const today = () => { const n = new Date(); return new Date(n.getFullYear(), n.getMonth(), n.getDate()); };
const dayDiff = (a, b) => Math.round((b - a) / 864e5);
const fmtLong = (d) => `${MONTHS[d.getMonth()]} ${pad(d.getDate())}, ${d.getFullYear()}`;
const fmtShort = (d) => `${DAYS[d.getDay()]}, ${pad(d.getDate())} ${MONTHS[d.getMonth()]}`;
const nowTime = () => { const n = new Date(); return `${pad(n.getHours())}:${pad(n.getMinutes())}`; };
function parseDate(s) {
  const m = /^(\d{4})-(\d{1,2})-(\d{1,2})/.exec(str(s));
  if (!m) return null;
  const d = new Date(+m[1], m[2] - 1, +m[3]);
  return d.getMonth() === m[2] - 1 ? d : null;
}
function parseTime(s) {
  const m = /^(\d{1,2}):(\d{2})(?::\d{2})?\s*([AaPp][Mm])?$/.exec(str(s));
  const h = m && (m[3] ? (+m[1] % 12) + (/p/i.test(m[3]) ? 12 : 0) : +m[1]);
  return m && h < 24 && +m[2] < 60 ? `${pad(h)}:${m[2]}` : null;
}
function fmtTime(hhmm) {
  const [h, m] = (hhmm || '00:00').split(':').map(Number);
  return `${pad(((h + 11) % 12) + 1)}:${pad(m)} ${h < 12 ? 'AM' : 'PM'}`;
}
// Month requests come as yyyy-MM, yyyy-MM-dd, MM-yyyy, MM/yyyy or "MMM yyyy"; default: this month.
function parseMonth(s) {
  const v = str(s);
  let m = /^(\d{4})[-/](\d{1,2})/.exec(v);
  if (m) return new Date(+m[1], m[2] - 1, 1);
  m = /^(\d{1,2})[-/](\d{4})$/.exec(v);
  if (m) return new Date(+m[2], m[1] - 1, 1);
  m = /^([A-Za-z]{3})[A-Za-z]*[ ,-]+(\d{4})$/.exec(v);
  const month = m ? MONTHS.findIndex((x) => x.toLowerCase() === m[1].toLowerCase()) : -1;
  if (month >= 0) return new Date(+m[2], month, 1);
  const d = today();
  return new Date(d.getFullYear(), d.getMonth(), 1);
}
function weekOf(d) {
  const start = addDays(d, -((d.getDay() + 6) % 7));
  return [0, 1, 2, 3, 4, 5, 6].map((i) => addDays(start, i));
}
function monthDays(first) {
  const days = [];
  for (let d = first; d.getMonth() === first.getMonth(); d = addDays(d, 1)) days.push(d);
  return days;
}
function seasonAt(d, latitude) {
  const order = [5, 5, 1, 1, 1, 2, 2, 2, 4, 4, 4, 5];
  let id = order[d.getMonth()];
  if (latitude < 0) id = { 1: 4, 2: 5, 4: 1, 5: 2 }[id];
  return DATA.seasons.find((s) => s.id === id);
}
function hash(s) {
  let h = 2166136261;
  for (const c of String(s)) h = Math.imul(h ^ c.charCodeAt(0), 16777619);
  return h >>> 0;
}
function initials(name) {
  const parts = str(name).split(/\s+/).filter(Boolean);
  return (parts.length > 1 ? parts[0][0] + parts[parts.length - 1][0] : str(name).slice(0, 2)).toUpperCase() || 'P';
}
function distanceKm(a, b) {
  const rad = Math.PI / 180;
  const x = Math.sin(((b.latitude - a.latitude) * rad) / 2) ** 2 +
    Math.cos(a.latitude * rad) * Math.cos(b.latitude * rad) * Math.sin(((b.longitude - a.longitude) * rad) / 2) ** 2;
  return 12742 * Math.asin(Math.sqrt(x));
}

// ---------------------------------------------------------------------------------------------
// Icons: small generated PNG circles, so every icon URL the server hands out can be loaded.

const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1;
  return n >>> 0;
});
const u32 = (n) => { const b = Buffer.alloc(4); b.writeUInt32BE(n >>> 0); return b; };
function pngChunk(type, data) {
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  let c = 0xffffffff;
  for (const byte of body) c = CRC_TABLE[(c ^ byte) & 0xff] ^ (c >>> 8);
  return Buffer.concat([u32(data.length), body, u32(c ^ 0xffffffff)]);
}
// A 48x48 RGBA circle coloured from the name (a green ring for "-selected"), in one stored block.
function iconPng(name) {
  const h = hash(name.replace(/-selected$/, '')), row = 1 + 48 * 4, raw = Buffer.alloc(48 * row);
  const fill = [80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f), 255];
  for (let y = 0; y < 48; y++) {
    for (let x = 0; x < 48; x++) {
      const d = Math.hypot(x - 23.5, y - 23.5);
      if (d <= 22) raw.set(name.endsWith('-selected') && d > 18 ? [35, 187, 0, 255] : fill, y * row + 1 + x * 4);
    }
  }
  let a = 1, b = 0;
  for (const byte of raw) { a = (a + byte) % 65521; b = (b + a) % 65521; }
  const stored = Buffer.from([0x78, 0x01, 1, raw.length & 0xff, raw.length >> 8, ~raw.length & 0xff, (~raw.length >> 8) & 0xff]);
  const ihdr = Buffer.concat([u32(48), u32(48), Buffer.from([8, 6, 0, 0, 0])]);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), pngChunk('IHDR', ihdr),
    pngChunk('IDAT', Buffer.concat([stored, raw, u32((b << 16) | a)])), pngChunk('IEND', Buffer.alloc(0))]);
}
const slug = (s) => str(s).toLowerCase().replace(/[^a-z0-9]+/g, '-').replace(/^-|-$/g, '') || 'icon';
const icon = (ctx, name, selected = false) => `${ctx.base}/icons/${slug(name)}${selected ? '-selected' : ''}.png`;
const page = (ctx, name) => `${ctx.base}/pages/${name}`;

// ---------------------------------------------------------------------------------------------
// Readings: the data site nearest to a profile's default location

const pollenScale = (i) => DATA.pollen_scale[Math.max(0, Math.min(5, Math.round(i)))];
const aqiScale = (v) => DATA.aqi_scale.find((s) => v <= s.max);
const tempIn = (c, unit) => Math.round(unit === 'F' ? (c * 9) / 5 + 32 : c);

function nearestSite(point) {
  if (!point) return DATA.sites[0];
  return DATA.sites.reduce((best, s) => (distanceKm(point, s) < distanceKm(point, best) ? s : best));
}
function defaultLocation(p) {
  const loc = S.locations.get(p.defaultLocationId);
  return loc && loc.profileId === p.id ? loc : null;
}
function place(p) {
  const loc = defaultLocation(p);
  return { loc, site: nearestSite(loc) };
}
// Pollen index 0-5 of one category (or of the worst one) on a day: the forecast for today and the
// next days, otherwise the site's monthly average varied a little per day.
function pollenOn(site, d, category) {
  const offset = dayDiff(today(), d);
  const cats = category ? [category] : Object.keys(site.pollen);
  const levels = cats.map((c) => {
    const fc = site.pollen[c].forecast;
    if (offset >= 0 && offset < fc.length) return fc[offset];
    const base = site.pollen_monthly[d.getMonth()] - (c === 'trees' ? 0 : c === 'grasses' ? 1 : 2);
    return Math.max(0, Math.min(5, base + (hash(`${site.id}${c}${ymd(d)}`) % 3) - 1));
  });
  return Math.max(...levels);
}
function dominantType(site) {
  let best = null;
  for (const c of Object.keys(site.pollen)) {
    for (const [name, level] of Object.entries(site.pollen[c].types)) if (!best || level > best.level) best = { name, level };
  }
  return best ? best.name : '';
}
function pollenSummary(site) {
  const level = pollenOn(site, today());
  const scale = pollenScale(level);
  return { pollen_count: level, pollen_status: scale.name, pollen_dominant: dominantType(site),
    text_color: scale.text_color, background_color: scale.background_color };
}
function aqiOut(site) {
  const a = site.aqi, scale = aqiScale(a.aqi);
  return {
    aqi: a.aqi, aqi_status: scale.name, text_color: scale.text_color, background_color: scale.background_color,
    pm25: a.pm25, pm10: a.pm10, co: a.co, so2: a.so2, no2: a.no2, o3: a.o3,
    aqi_information: DATA.aqi_scale.map((s, i) => ({
      title: `${s.name} (${i ? DATA.aqi_scale[i - 1].max + 1 : 0}${s.max < 9999 ? `-${s.max}` : '+'})`, description: s.description })),
  };
}
function bannerOut(ctx) {
  const b = DATA.banner;
  return { title: b.title, description: b.description, image: icon(ctx, b.image), product_url: page(ctx, b.page) };
}

// ---------------------------------------------------------------------------------------------
// Users, profiles and the catalogues (master lists plus the user's own entries)

function identity(body) {
  const mobile = str(body.mobile_number).replace(/\D/g, '');
  const email = str(body.email).toLowerCase();
  if (mobile) {
    const cc = str(body.country_code).replace(/\D/g, '');
    return { key: `tel:${cc}${mobile}`, mobile, cc, label: `+${cc}${mobile}` };
  }
  if (email) {
    if (!/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(email)) throw invalid('email');
    return { key: `mail:${email}`, email, label: email };
  }
  throw new ApiError(422, 'required', { field: 'mobile_number' }, ['mobile_number', 'email']);
}
const userKeys = (u) => [u.mobile && `tel:${u.cc}${u.mobile}`, u.email && `mail:${u.email}`].filter(Boolean);
const findUser = (key) => values(S.users, (u) => userKeys(u).includes(key))[0] || null;
const profilesOf = (u) => values(S.profiles, (p) => p.userId === u.id).sort((a, b) => a.id - b.id);

function createProfile(user, name, image) {
  const p = {
    id: nextId('profile'), userId: user.id, name: str(name) || 'Me', image: str(image), color: profilesOf(user).length,
    seasons: new Set(), allergens: new Map(), defaultLocationId: null, score: null,
    nasal: { status: false, days: [], perDay: 0, reminders: [] }, alertDay: null, missedDay: null,
  };
  S.profiles.set(p.id, p);
  return p;
}
function createUser(fields) {
  const u = { id: nextId('user'), name: 'User', email: '', mobile: '', cc: '', loginMode: 'email', temperature: 'C',
    alerts: new Set(DATA.notification_settings.map((n) => n.id)), devices: new Set(), timezone: '', createdAt: Date.now(), ...fields };
  S.users.set(u.id, u);
  const p = createProfile(u, u.name, '');
  u.primaryProfileId = u.defaultProfileId = p.id;
  notify(p, 5, 'Welcome to PellaVel', 'Add your allergens and log how you feel each day to get your Allergy-Free Score.');
  return u;
}
function deleteProfileData(p) {
  for (const loc of values(S.locations, (l) => l.profileId === p.id)) S.locations.delete(loc.id);
  for (const log of values(S.logs, (l) => l.profileId === p.id)) S.logs.delete(log.id);
  for (const m of values(S.meds, (x) => x.profileId === p.id)) deleteMedication(m);
  for (const n of values(S.notes, (x) => x.profileId === p.id)) S.notes.delete(n.id);
  S.profiles.delete(p.id);
}
function deleteMedication(m) {
  for (const key of [...S.intakes]) if (m.dosages.some((d) => key.startsWith(`${d.id}|`))) S.intakes.delete(key);
  S.meds.delete(m.id);
}

const allergensOf = (u) => [...MASTER_ALLERGENS, ...values(S.customAllergens, (a) => a.userId === u.id)];
const symptomsOf = (u) => [...MASTER_SYMPTOMS, ...values(S.customSymptoms, (s) => s.userId === u.id)];
const allergenById = (u, id) => allergensOf(u).find((a) => a.id === id) || null;
const symptomById = (u, id) => symptomsOf(u).find((s) => s.id === id) || null;

// Lists from the app hold ids (numbers or digit strings) or, for entries the user typed, names.
function resolveItems(user, items, kind, type) {
  const ids = [];
  for (const item of list(items)) {
    const id = int(item);
    const pool = kind === 'symptom' ? symptomsOf(user) : allergensOf(user).filter((a) => !type || a.type === type);
    let entry = id !== null ? pool.find((x) => x.id === id) : pool.find((x) => x.name.toLowerCase() === str(item).toLowerCase());
    if (!entry && id === null && str(item)) {
      const store = kind === 'symptom' ? S.customSymptoms : S.customAllergens;
      entry = { id: nextId(`custom-${kind}`, 1001), name: str(item), type, userId: user.id, custom: true };
      store.set(entry.id, entry);
    }
    if (!entry) throw invalid(kind === 'symptom' ? 'symptoms' : type === 2 ? 'allergens_indoor' : 'allergens_general');
    if (!ids.includes(entry.id)) ids.push(entry.id);
  }
  return ids;
}
function seasonIds(items) {
  const ids = list(items).map(int).filter((id) => DATA.seasons.some((s) => s.id === id));
  return ids.includes(3) ? [3] : [...new Set(ids)];
}

function allergenItem(ctx, a) {
  return { id: a.id, allergen_name: a.name, icon: icon(ctx, a.name), selected_icon: icon(ctx, a.name, true),
    created_by: a.custom ? 'user' : '', color_code: a.custom ? DATA.custom_color : '' };
}
function symptomItem(ctx, s) {
  return { id: s.id, symptom_name: s.name, icon: icon(ctx, s.name), selected_icon: icon(ctx, s.name, true), created_by: s.custom ? 'user' : '' };
}
function seasonItems(ctx, selected) {
  return DATA.seasons.map((s) => ({ id: s.id, season_name: s.season_name, icon: icon(ctx, s.season_name),
    selected_icon: icon(ctx, s.season_name, true), isSelected: selected.has(s.id), is_selected: selected.has(s.id) ? 1 : 0 }));
}
const customIcons = (ctx) => ({ icon: icon(ctx, 'custom'), selected_icon: icon(ctx, 'custom', true), color_code: DATA.custom_color });

function profileCore(ctx, p) {
  const u = S.users.get(p.userId), [color, font] = PROFILE_COLORS[p.color % PROFILE_COLORS.length];
  return { id: p.id, profile_name: p.name, profile_image: p.image, color_code: color, font_code: font,
    short_name: initials(p.name), is_default: u.defaultProfileId === p.id ? 1 : 0 };
}
function profileFull(ctx, p) {
  const u = S.users.get(p.userId), primary = u.primaryProfileId === p.id;
  return { ...profileCore(ctx, p), default_profile: primary, email: primary ? u.email || null : null,
    mobile_number: primary ? u.mobile || null : null, country_code: primary && u.cc ? `+${u.cc}` : null, login_mode: u.loginMode };
}
function profileWithAllergens(ctx, p) {
  const u = S.users.get(p.userId);
  const side = (type) => allergensOf(u).filter((a) => a.type === type).map((a) => {
    const on = p.allergens.has(a.id);
    return { ...allergenItem(ctx, a), is_selected: on ? 1 : 0, isSelected: on, is_added: on };
  });
  const names = (ids, lookup) => ids.map(lookup).filter(Boolean).join(', ');
  const chosen = (type) => [...p.allergens.keys()].filter((id) => (allergenById(u, id) || {}).type === type);
  return {
    ...profileFull(ctx, p), seasons: seasonItems(ctx, p.seasons), allergens_general: side(1), allergens_indoor: side(2),
    selected_season: names([...p.seasons], (id) => (DATA.seasons.find((s) => s.id === id) || {}).season_name),
    selected_general: names(chosen(1), (id) => allergenById(u, id).name),
    selected_indoor: names(chosen(2), (id) => allergenById(u, id).name),
    isSelected: u.defaultProfileId === p.id,
  };
}
function settingsOut(ctx, u) {
  return {
    notifications: DATA.notification_settings.map((n) => ({ id: n.id, name: n.name, is_selected: u.alerts.has(n.id) ? 1 : 0 })),
    temperature_unit: u.temperature, delete_account: DATA.delete_account,
    links: DATA.links.map((l) => ({ icon: icon(ctx, l.title), title: l.title, url: page(ctx, l.page) })),
  };
}
const profilesPayload = (ctx) => ({ profiles: profilesOf(ctx.user).map((p) => profileFull(ctx, p)), ...settingsOut(ctx, ctx.user) });

// ---------------------------------------------------------------------------------------------
// Notifications

function notify(p, type, title, body) {
  const n = { id: nextId('notification'), profileId: p.id, type, title, body, createdAt: Date.now(), read: false };
  S.notes.set(n.id, n);
  return n;
}
function humanTime(ms) {
  const mins = Math.floor((Date.now() - ms) / 60000);
  if (mins < 1) return 'Just now';
  if (mins < 60) return `${mins} min ago`;
  if (mins < 24 * 60) return `${Math.floor(mins / 60)} hours ago`;
  const d = new Date(ms);
  return fmtTime(`${pad(d.getHours())}:${pad(d.getMinutes())}`);
}
function dayLabel(ms) {
  const d = new Date(ms), diff = dayDiff(new Date(d.getFullYear(), d.getMonth(), d.getDate()), today());
  return diff === 0 ? 'Today' : diff === 1 ? 'Yesterday' : fmtLong(d);
}
// Pollen and air-quality alerts, once a day per profile, when the user keeps those alerts on.
function dailyAlerts(p, site, loc) {
  const u = S.users.get(p.userId), day = ymd(today());
  if (p.alertDay === day) return;
  p.alertDay = day;
  const where = loc ? loc.name : site.name;
  const level = pollenOn(site, today());
  if (u.alerts.has(1) && level >= 4) {
    notify(p, 1, 'High pollen alert', `Pollen is ${pollenScale(level).name} at ${where} today. Dominant: ${dominantType(site)}.`);
  }
  if (u.alerts.has(2) && site.aqi.aqi > 100) {
    notify(p, 2, 'Air quality alert', `Air quality is ${aqiScale(site.aqi.aqi).name} (AQI ${site.aqi.aqi}) at ${where}.`);
  }
}

// ---------------------------------------------------------------------------------------------
// Medications: a medication has one dosage per reminder time; intakes are kept per dosage and date.

function dosesOn(p, d) {
  const day = ymd(d), code = DAY_CODES[d.getDay()];
  const doses = [];
  for (const m of values(S.meds, (x) => x.profileId === p.id)) {
    if (m.startDate > day || !m.days.includes(code)) continue;
    for (const dose of m.dosages) doses.push({ med: m, dose, taken: S.intakes.has(`${dose.id}|${day}`) });
  }
  return doses.sort((a, b) => a.dose.time.localeCompare(b.dose.time));
}
function doseOut(ctx, x) {
  const type = DATA.medication_types.find((t2) => t2.id === x.med.typeId);
  return { id: x.med.id, medication_name: x.med.name, time: x.dose.time, dosage_id: x.dose.id,
    medication_type: type ? type.name : 'Other', is_taken: x.taken };
}
function missedDoseAlert(p) {
  const u = S.users.get(p.userId), day = ymd(today());
  if (p.missedDay === day || !u.alerts.has(4)) return;
  p.missedDay = day;
  const missed = dosesOn(p, addDays(today(), -1)).filter((x) => !x.taken);
  if (missed.length) {
    notify(p, 4, 'Missed doses', `You missed ${missed.length} dose(s) yesterday: ${[...new Set(missed.map((x) => x.med.name))].join(', ')}.`);
  }
}
const daysText = (days) => (days.length === 7 ? 'Daily'
  : DAY_CODES.filter((c) => days.includes(c)).map((c) => DAY_LABELS[DAY_CODES.indexOf(c)]).join(', '));

// ---------------------------------------------------------------------------------------------
// Handlers. Each gets ctx {body, user, lang, base, ...} and returns the answer object.

const H = {};
const OPEN = new Set(['send-otp', 'login', 'register']);

function ownProfile(ctx, value) {
  const id = int(value);
  if (!id) return S.profiles.get(ctx.user.defaultProfileId) || profilesOf(ctx.user)[0];
  const p = S.profiles.get(id);
  if (!p || p.userId !== ctx.user.id) throw new ApiError(404, 'profile_not_found');
  return p;
}
function ownItem(ctx, map, value, field) {
  const id = int(value);
  if (id === null) throw new ApiError(422, 'required', { field }, [field]);
  const item = map.get(id);
  const p = item && S.profiles.get(item.profileId);
  if (!p || p.userId !== ctx.user.id) throw new ApiError(404, 'not_found');
  return item;
}
const done = (ctx, key = 'saved') => ({ message: t(ctx.lang, key) });

// --- Sign-in, sign-up, session

H['send-otp'] = (ctx) => {
  const who = identity(ctx.body), user = findUser(who.key), type = str(ctx.body.type).toLowerCase();
  if (type === 'register' && user) throw new ApiError(406, 'account_exists');
  if (type === 'login' && !user) throw new ApiError(404, 'no_account');
  const code = String(crypto.randomInt(0, 10000)).padStart(4, '0');
  S.otps.set(who.key, { code, expires: Date.now() + DATA.app.otp_minutes * 60000, tries: 0 });
  console.log(`OTP for ${who.label}: ${code}`);
  return { message: t(ctx.lang, 'otp_sent') };
};

function checkOtp(who, otp) {
  const entry = S.otps.get(who.key);
  if (str(otp) === '') throw new ApiError(422, 'required', { field: 'otp' }, ['otp']);
  if (!entry || entry.expires < Date.now() || entry.tries >= 5) {
    S.otps.delete(who.key);
    throw new ApiError(406, entry ? 'otp_expired' : 'otp_invalid');
  }
  if (entry.code !== str(otp)) {
    entry.tries += 1;
    throw new ApiError(406, 'otp_invalid');
  }
  S.otps.delete(who.key);
}
// The Google credential stand-in hands the app a JWT-like ID token whose unsigned payload holds the
// email and name; the app sends it (or, as the code stands, the account's email) in "email".
function googleIdentity(body) {
  const raw = str(body.id_token || body.token || body.credential || body.email);
  let email = '', name = str(body.name);
  const parts = raw.split('.');
  if (parts.length === 3 && !raw.includes('@')) {
    try {
      const claims = JSON.parse(Buffer.from(parts[1].replace(/-/g, '+').replace(/_/g, '/'), 'base64').toString('utf8'));
      email = str(claims.email).toLowerCase();
      name = name || str(claims.name);
    } catch (e) { throw invalid('email'); }
  } else {
    email = raw.toLowerCase();
  }
  if (!/^[^@\s]+@[^@\s]+$/.test(email)) throw invalid('email');
  return { email, name: name || email.split('@')[0] };
}
function startSession(ctx, user) {
  const token = crypto.randomBytes(24).toString('hex');
  const device = {};
  for (const k of ['device_id', 'device_model', 'platform', 'device_name', 'device_type', 'app_type', 'device_os']) device[k] = ctx.body[k];
  S.tokens.set(token, { userId: user.id, device, createdAt: Date.now() });
  if (str(ctx.body.device_token)) user.devices.add(str(ctx.body.device_token));
  return { user: token, profile_id: String(user.defaultProfileId), name: user.name };
}
function signIn(ctx, registering) {
  const b = ctx.body, type = str(b.type || 'internal').toLowerCase();
  if (type === 'external' || type === 'google') {
    const g = googleIdentity(b);
    const user = findUser(`mail:${g.email}`) || createUser({ name: g.name, email: g.email, loginMode: 'google' });
    return startSession(ctx, user);
  }
  const who = identity(b);
  let user = findUser(who.key);
  if (registering && user) throw new ApiError(406, 'account_exists');
  if (!registering && !user) throw new ApiError(404, 'no_account');
  checkOtp(who, b.otp);
  if (registering) {
    user = createUser({ name: str(b.name) || (who.email ? who.email.split('@')[0] : 'User'), email: who.email || '',
      mobile: who.mobile || '', cc: who.cc || '', loginMode: who.mobile ? 'mobile' : 'email' });
  }
  return startSession(ctx, user);
}
H.login = (ctx) => signIn(ctx, false);
H.register = (ctx) => signIn(ctx, true);

H.logout = (ctx) => {
  S.tokens.delete(ctx.token);
  return done(ctx, 'logged_out');
};

H['user/delete'] = (ctx) => {
  const u = ctx.user;
  S.deletions.push({ userId: u.id, reason: ctx.body.reason === undefined ? '' : ctx.body.reason, at: new Date().toISOString() });
  for (const p of profilesOf(u)) deleteProfileData(p);
  for (const [token, s] of S.tokens) if (s.userId === u.id) S.tokens.delete(token);
  for (const key of userKeys(u)) S.otps.delete(key);
  for (const store of [S.customAllergens, S.customSymptoms]) for (const x of values(store, (e) => e.userId === u.id)) store.delete(x.id);
  for (const [name, file] of S.uploads) if (file.userId === u.id) S.uploads.delete(name);
  S.users.delete(u.id);
  return { msg: t(ctx.lang, 'account_deleted'), message: t(ctx.lang, 'account_deleted') };
};

// --- Dashboard and readings

H.dashboard = (ctx) => {
  const u = ctx.user, p = ownProfile(ctx, ctx.body.profile_id), { site, loc } = place(p);
  dailyAlerts(p, site, loc);
  const w = site.weather;
  return {
    user_details: {
      name: u.name, latitude: loc ? String(loc.latitude) : null, longitude: loc ? String(loc.longitude) : null,
      address: loc ? loc.address : null, profile: profileCore(ctx, p), location_name: loc ? loc.name : null,
      location_required: !loc, profile_location_id: loc ? loc.id : 0,
    },
    weather_details: {
      aqi: aqiOut(site), pollen: pollenSummary(site),
      weather: { temperature: tempIn(w.temperature, u.temperature), weather_status: w.status, weather_icon: icon(ctx, `weather-${w.icon}`), unit: `°${u.temperature}` },
    },
    unread_notifications: values(S.notes, (n) => n.profileId === p.id && !n.read).length > 0,
    allergen_required: p.allergens.size === 0,
    medication_required: values(S.meds, (m) => m.profileId === p.id).length === 0,
    fire_alert: !!site.fire_alert, is_subscription_active: false, is_premium: false,
    product_url: page(ctx, DATA.banner.page), android_version: DATA.app.android_version, app_version: DATA.app.version,
    show_banner: DATA.banner.show, banner: bannerOut(ctx),
    menus: DATA.menus.map((m) => ({ id: m.id, name: m.name, icon: icon(ctx, `menu-${m.name}`) })),
  };
};

// Allergy-Free Score, 0-100: today's readings weighed against the profile's allergens (outdoor
// ones only in their seasons) and the severity of the last three days' diary logs.
function computeScore(p) {
  const u = S.users.get(p.userId), { site, loc } = place(p), now = today(), season = seasonAt(now, site.latitude);
  const where = loc ? loc.name : site.name;
  let penalty = Math.max(0, (site.aqi.aqi - 50) / 10);
  const tips = [];
  for (const [id, entry] of p.allergens) {
    const a = allergenById(u, id);
    if (!a) continue;
    const inSeason = a.type === 2 || entry.seasons.size === 0 || entry.seasons.has(3) || entry.seasons.has(season.id);
    if (site.pollen[a.factor]) {
      const level = pollenOn(site, now, a.factor);
      if (!inSeason) continue;
      penalty += level * 8;
      if (level >= 3) tips.push(`${a.name} is ${pollenScale(level).name} at ${where} today. Keep windows closed and shower after being outdoors.`);
    } else if (a.factor === 'aqi') {
      penalty += Math.min(15, site.aqi.aqi / 10);
      if (site.aqi.aqi > 100) tips.push(`Air quality is ${aqiScale(site.aqi.aqi).name} (AQI ${site.aqi.aqi}). Limit time near traffic and wear a mask outdoors.`);
    } else if (a.factor === 'humidity') {
      if (site.weather.humidity >= 70) {
        penalty += 8;
        tips.push(`Humidity is ${site.weather.humidity}%, which favours ${a.name.toLowerCase()}. Ventilate and keep damp rooms dry.`);
      }
    } else {
      penalty += 2;
    }
  }
  const recent = values(S.logs, (l) => l.profileId === p.id && dayDiff(parseDate(l.date), now) >= 0 && dayDiff(parseDate(l.date), now) < 3);
  if (recent.length) {
    const avg = recent.reduce((s, l) => s + l.severityId, 0) / recent.length;
    penalty += avg * 2;
    if (avg >= 5) tips.push('Your recent diary logs show strong symptoms. Keep your medication at hand and talk to your doctor if they persist.');
  }
  if (p.allergens.size === 0) tips.push('Add your allergens to get a personal Allergy-Free Score.');
  if (site.weather.uv_index >= 8) tips.push(`UV index is ${site.weather.uv_index}. Wear sunglasses; they also keep pollen out of your eyes.`);
  if (!tips.length) tips.push(`Conditions at ${where} look good today. A fine day to be outdoors.`);
  const score = Math.max(0, Math.min(100, Math.round(100 - penalty)));
  const band = DATA.score_bands.find((b) => score >= b.min);
  return { date: ymd(now), score: String(score), status: band.status, circle_color: band.color, tips: tips.slice(0, 5) };
}
H['dashboard/pellavel-score'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id);
  if (str(ctx.body.type).toLowerCase() === 'calculate') p.score = computeScore(p);
  if (!p.score) return { score: '--', status: 'Get your Allergy-Free Score', circle_color: '#CECECE', tips: [] };
  const { date, ...score } = p.score;
  return score;
};

H['dashboard/weather-forecast'] = (ctx) => {
  const u = ctx.user, { site } = place(ownProfile(ctx, ctx.body.profile_id)), w = site.weather, unit = `°${u.temperature}`;
  const kmh = (v) => (u.temperature === 'F' ? `${Math.round(v * 0.621)} mph` : `${v} km/h`);
  const km = (v) => (u.temperature === 'F' ? `${Math.round(v * 0.621)} mi` : `${v} km`);
  return {
    today_weather: { temperature: tempIn(w.temperature, u.temperature), weather_status: w.status, weather_icon: icon(ctx, `weather-${w.icon}`),
      unit, wind: kmh(w.wind), humidity: `${w.humidity}%`, pressure: `${w.pressure} hPa`, visibility: km(w.visibility), uv_index: String(w.uv_index), rain: `${w.rain}%` },
    forecast: site.forecast.map((f, i) => {
      const aqi = site.aqi.forecast[i], scale = aqiScale(aqi);
      return { date: i === 0 ? 'Today' : fmtShort(addDays(today(), i)), aqi, min_temperature: String(tempIn(f.min, u.temperature)),
        max_temperature: String(tempIn(f.max, u.temperature)), aqi_status: scale.name, weather_status: f.status,
        weather_icon: icon(ctx, `weather-${f.icon}`), text_color: scale.text_color, background_color: scale.background_color, unit };
    }),
  };
};

H['dashboard/pollen-forecast'] = (ctx) => {
  const { site } = place(ownProfile(ctx, ctx.body.profile_id));
  const category = (c) => ({
    forecast: site.pollen[c].forecast.map((count, i) => ({ date: i === 0 ? 'Today' : DAYS[addDays(today(), i).getDay()], pollen_count: count })),
    types: Object.entries(site.pollen[c].types).sort((a, b) => b[1] - a[1]).map(([name, level]) => {
      const s = pollenScale(level);
      return { name, level: s.name, text_color: s.text_color, background_color: s.background_color };
    }),
  });
  return { today_pollen: pollenSummary(site), severity_scale: DATA.pollen_scale.map((s) => ({ ...s })),
    trees: category('trees'), weeds: category('weeds'), grasses: category('grasses') };
};

H['dashboard/aqi-forecast'] = (ctx) => {
  const { site } = place(ownProfile(ctx, ctx.body.profile_id));
  return {
    forecast: site.aqi.forecast.map((aqi, i) => {
      const s = aqiScale(aqi), f = site.forecast[i] || site.forecast[0];
      return { date: i === 0 ? 'Today' : fmtShort(addDays(today(), i)), aqi, aqi_status: s.name, text_color: s.text_color,
        background_color: s.background_color, min_temperature: String(f.min), max_temperature: String(f.max),
        weather_status: f.status, weather_icon: icon(ctx, `weather-${f.icon}`), unit: '°C' };
    }),
  };
};

// --- Diary

const severityOf = (id) => DATA.severities.find((s) => s.id === id) || DATA.severities[0];
function severityOut(ctx, sev) {
  return { id: sev.id, title: sev.title, icon: icon(ctx, `severity-${sev.id}`), color_code: sev.color_code, text_color_code: sev.text_color_code };
}
function logPlace(log) {
  const loc = S.locations.get(log.locationId);
  return loc ? { name: loc.name, address: loc.address, latitude: loc.latitude } : { name: log.placeName, address: log.placeAddress, latitude: log.latitude };
}
function diaryLogOut(ctx, log) {
  const sev = severityOf(log.severityId);
  return { id: log.id, location_id: log.locationId || 0, severity_id: sev.id, date: log.date, location_name: logPlace(log).name,
    severity_name: sev.title, icon: icon(ctx, `severity-${sev.id}`), color_code: sev.color_code, text_color_code: sev.text_color_code };
}
const logsOf = (p) => values(S.logs, (l) => l.profileId === p.id).sort((a, b) => (b.date + b.time).localeCompare(a.date + a.time));

H['diary/list'] = (ctx) => {
  const u = ctx.user, p = ownProfile(ctx, ctx.body.profile_id), { site } = place(p);
  const day = parseDate(ctx.body.date) || today(), logs = logsOf(p);
  const countOn = (d) => logs.filter((l) => l.date === ymd(d)).length;
  const first = new Date(day.getFullYear(), day.getMonth(), 1);
  const weeks = [];
  for (const d of monthDays(first)) {
    if (!weeks.length || d.getDay() === 1) weeks.push([]);
    weeks[weeks.length - 1].push(d);
  }
  const avg = (days) => Math.round(days.reduce((s, d) => s + pollenOn(site, d), 0) / days.length);
  const year = MONTHS.map((_, m) => monthDays(new Date(day.getFullYear(), m, 1)));
  const temp = site.weather.temperature;
  return {
    dates: weekOf(day).map(ymd), current_date: ymd(day),
    diary_logs: logs.filter((l) => l.date === ymd(day)).map((l) => diaryLogOut(ctx, l)),
    todays_allergen: {
      temperature: { temperature: tempIn(temp, u.temperature), measurement: `°${u.temperature}`, icon: icon(ctx, `weather-${site.weather.icon}`) },
      pollens: Object.keys(DATA.pollen_categories).map((c) => {
        const s = pollenScale(pollenOn(site, today(), c));
        return { name: DATA.pollen_categories[c], icon: icon(ctx, DATA.pollen_categories[c]), level: s.name, color_code: s.background_color, text_color_code: s.text_color };
      }),
    },
    pollen_levels: {
      titles: ['week', 'month', 'year'], no_of_weeks: weeks.length,
      week: { pollen_count: weekOf(day).map((d) => pollenOn(site, d)), diary_logs: weekOf(day).map(countOn) },
      month: { pollen_count: weeks.map(avg), diary_logs: weeks.map((w) => w.reduce((s, d) => s + countOn(d), 0)) },
      year: { pollen_count: year.map(avg), diary_logs: year.map((m) => m.reduce((s, d) => s + countOn(d), 0)) },
    },
    show_banner: DATA.banner.show, banner: bannerOut(ctx),
  };
};

function monthlyOut(fields) {
  const c = DATA.calendar_colors;
  return { none_dates: [], completed_dates: [], partial_completed_dates: [], not_completed_dates: [], dates: [],
    none_colors: c.none, completed_colors: c.completed, partial_completed_colors: c.partial, not_completed_colors: c.not_completed, ...fields };
}
H['diary/get-calendar-data'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), first = parseMonth(ctx.body.date), prefix = ymd(first).slice(0, 7);
  const dates = [...new Set(logsOf(p).map((l) => l.date).filter((d) => d.startsWith(prefix)))].sort();
  return monthlyOut({ dates });
};

H['diary/masters-list'] = (ctx) => {
  const u = ctx.user, p = ownProfile(ctx, ctx.body.profile_id);
  const log = int(ctx.body.id) ? ownItem(ctx, S.logs, ctx.body.id, 'id') : null;
  const loc = log ? S.locations.get(log.locationId) : defaultLocation(p), where = log ? logPlace(log) : loc;
  const side = (type, chosen) => allergensOf(u).filter((a) => a.type === type)
    .map((a) => ({ ...allergenItem(ctx, a), is_added: p.allergens.has(a.id), is_selected: chosen.includes(a.id) }));
  return {
    custom_icon_colors: customIcons(ctx),
    symptoms: symptomsOf(u).map((s) => ({ ...symptomItem(ctx, s), is_selected: !!log && log.symptoms.includes(s.id), isSelected: !!log && log.symptoms.includes(s.id) })),
    severities: DATA.severities.map((s) => ({ ...severityOut(ctx, s), is_selected: !!log && log.severityId === s.id })),
    allergens_general: side(1, log ? log.general : []), allergens_indoor: side(2, log ? log.indoor : []),
    location_id: loc ? loc.id : 0, date: log ? log.date : ymd(today()), notes: log ? log.notes : '',
    name: where ? where.name : '', address: where ? where.address : '', logs_count: logsOf(p).length,
  };
};

H['diary/create'] = (ctx) => {
  const u = ctx.user, b = ctx.body, p = ownProfile(ctx, b.profile_id);
  const existing = int(b.id) ? ownItem(ctx, S.logs, b.id, 'id') : null;
  need(b, 'severity_id');
  const severity = int(b.severity_id);
  if (!DATA.severities.some((s) => s.id === severity)) throw invalid('severity_id');
  const date = str(b.date) ? parseDate(b.date) : today();
  if (!date) throw invalid('date');
  let loc = S.locations.get(int(b.location_id));
  if (!loc || loc.profileId !== p.id) loc = existing ? S.locations.get(existing.locationId) || null : defaultLocation(p);
  const log = existing || { id: nextId('log'), profileId: p.id, general: [], indoor: [], symptoms: [] };
  Object.assign(log, {
    date: ymd(date), time: parseTime(b.time) || log.time || nowTime(), severityId: severity, notes: str(b.notes),
    locationId: loc ? loc.id : null, placeName: loc ? loc.name : log.placeName || '', placeAddress: loc ? loc.address : log.placeAddress || '',
    latitude: loc ? loc.latitude : log.latitude || 0,
    symptoms: 'symptoms' in b ? resolveItems(u, b.symptoms, 'symptom') : log.symptoms,
    general: 'allergens_general' in b ? resolveItems(u, b.allergens_general, 'allergen', 1) : log.general,
    indoor: 'allergens_indoor' in b ? resolveItems(u, b.allergens_indoor, 'allergen', 2) : log.indoor,
  });
  S.logs.set(log.id, log);
  if (!existing) notify(p, 5, 'Diary log saved', `${severityOf(severity).title.replace('Severity - ', '')} symptoms logged${loc ? ` at ${loc.name}` : ''} on ${fmtLong(date)}.`);
  return { location_id: log.locationId || 0, id: log.id, status: true, message: t(ctx.lang, 'saved') };
};

H['diary/view'] = (ctx) => {
  const u = ctx.user, log = ownItem(ctx, S.logs, ctx.body.id, 'id'), p = S.profiles.get(log.profileId);
  const where = logPlace(log), date = parseDate(log.date), sameSpot = logsOf(p).filter((l) => logPlace(l).name === where.name && l.locationId === log.locationId);
  const counts = new Map();
  for (const l of sameSpot) for (const id of l.symptoms) counts.set(id, (counts.get(id) || 0) + 1);
  const frequent = [...counts].sort((a, b) => b[1] - a[1]).slice(0, 3).map(([id]) => symptomById(u, id)).filter(Boolean).map((s) => s.name);
  const rows = [];
  for (const l of sameSpot) {
    if (!rows.length || rows[rows.length - 1].day !== l.date) {
      rows.push({ day: l.date, row: { id: 0, date: fmtLong(parseDate(l.date)), location_name: '', severity_name: '', icon: '', color_code: '', text_color_code: '' } });
    }
    rows.push({ day: l.date, row: { ...diaryLogOut(ctx, l), date: '' } });
  }
  const recent = sameSpot.filter((l) => dayDiff(parseDate(l.date), today()) < 30).length;
  return {
    id: log.id, name: where.name, address: where.address, date: fmtLong(date), time: fmtTime(log.time),
    severity: severityOut(ctx, severityOf(log.severityId)), notes: log.notes, season: seasonAt(date, where.latitude || 0).season_name,
    symptoms: log.symptoms.map((id) => symptomById(u, id)).filter(Boolean).map((s) => s.name),
    allergens: [...log.general, ...log.indoor].map((id) => allergenById(u, id)).filter(Boolean).map((a) => ({ allergen_name: a.name, icon: icon(ctx, a.name) })),
    frequent_symptoms: frequent, logs: rows.map((r) => r.row),
    log_banner: where.name
      ? { desc: `You have logged Allergens in this location ${recent} times in the last 30 days`, icon: icon(ctx, 'log-banner'), color_code: '#F1ECFF' }
      : { desc: null, icon: null, color_code: null },
  };
};

H['diary/delete'] = (ctx) => {
  S.logs.delete(ownItem(ctx, S.logs, ctx.body.id, 'id').id);
  return done(ctx, 'deleted');
};

// --- Medication and NasalGuard

H['medication/list'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), day = parseDate(ctx.body.date) || today();
  missedDoseAlert(p);
  return {
    dates: weekOf(day).map(ymd), current_date: ymd(day), dosages: dosesOn(p, day).map((x) => doseOut(ctx, x)),
    dosage_icon: icon(ctx, 'dosage'), show_banner: DATA.banner.show, banner: bannerOut(ctx), using_nasalguard: p.nasal.status,
    nasalguard_usage: { days_in_week: p.nasal.days, dosage_per_day: p.nasal.perDay, dosage_reminder: p.nasal.reminders },
    medication_reminder_alert_status: ctx.user.alerts.has(3),
  };
};

H['medication/create'] = (ctx) => {
  const b = ctx.body, p = ownProfile(ctx, b.profile_id);
  const m = int(b.id) ? ownItem(ctx, S.meds, b.id, 'id') : null;
  need(b, 'medication_name', 'medication_type_id');
  const typeId = int(b.medication_type_id);
  if (!DATA.medication_types.some((x) => x.id === typeId)) throw invalid('medication_type_id');
  const days = DAY_CODES.filter((c) => list(b.days_in_week).map(str).includes(c));
  if (!days.length) throw invalid('days_in_week');
  const times = [...new Set(list(b.dosage_reminder).map(parseTime).filter((x) => x && x !== '00:00'))].sort();
  if (!times.length) throw invalid('dosage_reminder');
  const start = str(b.start_date) ? parseDate(b.start_date) : null;
  const med = m || { id: nextId('medication'), profileId: p.id, dosages: [], startDate: ymd(start || today()) };
  // A time kept on update keeps its dosage id, so intakes already recorded stay with it.
  const kept = med.dosages.filter((d) => times.includes(d.time));
  for (const d of med.dosages) if (!kept.includes(d)) for (const key of [...S.intakes]) if (key.startsWith(`${d.id}|`)) S.intakes.delete(key);
  Object.assign(med, {
    name: str(b.medication_name), typeId, days, perDay: Math.max(int(b.dosage_per_day) || 0, times.length), notify: bool(b.notification_status),
    startDate: start ? ymd(start) : med.startDate,
    dosages: times.map((time) => kept.find((d) => d.time === time) || { id: nextId('dosage'), time }),
  });
  S.meds.set(med.id, med);
  if (!m && med.notify && ctx.user.alerts.has(3)) {
    notify(p, 3, 'Medication reminder set', `${med.name}: ${daysText(days)} at ${times.map(fmtTime).join(', ')}.`);
  }
  return { message: t(ctx.lang, 'saved'), medication_id: med.id };
};

H['medication/view'] = (ctx) => {
  const m = ownItem(ctx, S.meds, ctx.body.medication_id, 'medication_id'), p = S.profiles.get(m.profileId);
  const day = parseDate(ctx.body.date) || today(), type = DATA.medication_types.find((x) => x.id === m.typeId);
  let due = 0, taken = 0;
  const from = parseDate(m.startDate) < addDays(today(), -365) ? addDays(today(), -365) : parseDate(m.startDate);
  for (let d = from; d <= today(); d = addDays(d, 1)) {
    for (const x of dosesOn(p, d).filter((y) => y.med === m)) { due += 1; taken += x.taken ? 1 : 0; }
  }
  const pct = due ? Math.round((taken * 100) / due) : 0;
  const color = pct >= 80 ? DATA.calendar_colors.completed : pct >= 50 ? DATA.calendar_colors.partial : DATA.calendar_colors.not_completed;
  return {
    medication_id: m.id, medication_type: type.name, medication_name: m.name, medication_icon: icon(ctx, `medication-${type.name}`),
    days_in_week: daysText(m.days), dosage_per_day: m.perDay, notification_status: m.notify,
    dosage_reminder: m.dosages.map((dose) => doseOut(ctx, { med: m, dose, taken: S.intakes.has(`${dose.id}|${ymd(day)}`) })),
    intake_accuracy: { message: `Dosage Accuracy: ${pct}%`, percentage: pct, background_color: color.background_color, text_color: color.text_color },
  };
};

H['medication/delete'] = (ctx) => {
  deleteMedication(ownItem(ctx, S.meds, ctx.body.medication_id || ctx.body.id, 'medication_id'));
  return done(ctx, 'deleted');
};

H['medication/get-calendar-data'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), out = monthlyOut({});
  for (const d of monthDays(parseMonth(ctx.body.date))) {
    const doses = dosesOn(p, d), taken = doses.filter((x) => x.taken).length, day = ymd(d);
    if (doses.length) out.dates.push(day);
    if (!doses.length || d > today()) out.none_dates.push(day);
    else if (taken === doses.length) out.completed_dates.push(day);
    else if (taken) out.partial_completed_dates.push(day);
    else if (d < today()) out.not_completed_dates.push(day);
    else out.none_dates.push(day);
  }
  return out;
};

H['medication/update-dosage-intake'] = (ctx) => {
  const b = ctx.body;
  need(b, 'dosage_id');
  const dosageId = int(b.dosage_id);
  const m = int(b.medication_id) ? S.meds.get(int(b.medication_id)) : values(S.meds, (x) => x.dosages.some((d) => d.id === dosageId))[0];
  if (!m || !m.dosages.some((d) => d.id === dosageId)) throw new ApiError(404, 'not_found');
  ownItem(ctx, S.meds, m.id, 'medication_id');
  const date = str(b.date) ? parseDate(b.date) : today();
  if (!date) throw invalid('date');
  const key = `${dosageId}|${ymd(date)}`;
  if (b.is_taken === undefined || bool(b.is_taken)) S.intakes.add(key); else S.intakes.delete(key);
  return { message: t(ctx.lang, 'saved'), location_id: null };
};

H['medication/update-using-nasalguard'] = (ctx) => {
  const b = ctx.body, p = ownProfile(ctx, b.profile_id), n = p.nasal;
  n.status = bool(b.status);
  if ('days_in_week' in b) n.days = DAY_CODES.filter((c) => list(b.days_in_week).map(str).includes(c));
  if ('dosage_reminder' in b) n.reminders = [...new Set(list(b.dosage_reminder).map(parseTime).filter((x) => x && x !== '00:00'))].sort();
  if ('dosage_per_day' in b) n.perDay = Math.max(int(b.dosage_per_day) || 0, n.reminders.length);
  return done(ctx);
};

// --- Allergies

function allergyOut(ctx, a) {
  return { ...allergenItem(ctx, a), type: String(a.type), allergen_type: a.type === 1 ? 'Outdoor Allergen' : 'Indoor Allergen' };
}
H['allergies/list'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id);
  return { allergies: [...p.allergens.keys()].map((id) => allergenById(ctx.user, id)).filter(Boolean).map((a) => allergyOut(ctx, a)) };
};

H['allergies/add-lists'] = (ctx) => {
  const u = ctx.user, p = ownProfile(ctx, ctx.body.profile_id), entry = p.allergens.get(int(ctx.body.allergen_id));
  const side = (type) => allergensOf(u).filter((a) => a.type === type)
    .map((a) => ({ ...allergenItem(ctx, a), is_added: p.allergens.has(a.id), isSelected: false, is_selected: 0 }));
  return { seasons: seasonItems(ctx, entry ? entry.seasons : new Set()), allergens_general: side(1), allergens_indoor: side(2),
    symptoms: symptomsOf(u).map((s) => symptomItem(ctx, s)), custom_icon_colors: customIcons(ctx) };
};

H['allergies/create'] = (ctx) => {
  const u = ctx.user, b = ctx.body, p = ownProfile(ctx, b.profile_id), seasons = seasonIds(b.seasons);
  const general = resolveItems(u, b.allergens_general, 'allergen', 1), indoor = resolveItems(u, b.allergens_indoor, 'allergen', 2);
  if (!general.length && !indoor.length) throw new ApiError(422, 'no_allergen', {}, ['allergens_general']);
  for (const id of general) p.allergens.set(id, { seasons: new Set(seasons) });
  for (const id of indoor) if (!p.allergens.has(id)) p.allergens.set(id, { seasons: new Set() });
  for (const s of seasons) p.seasons.add(s);
  return done(ctx);
};

function allergenOf(ctx) {
  need(ctx.body, 'allergen_id');
  const a = allergenById(ctx.user, int(ctx.body.allergen_id));
  if (!a) throw new ApiError(404, 'not_found');
  return a;
}
H['allergies/view'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), a = allergenOf(ctx), entry = p.allergens.get(a.id), { site, loc } = place(p);
  const banners = [];
  if (site.pollen[a.factor]) {
    const s = pollenScale(pollenOn(site, today(), a.factor));
    banners.push({ desc: `<b>${a.name}</b> is <b>${s.name}</b> at ${loc ? loc.name : site.name} today.`, icon: icon(ctx, a.name), color_code: s.background_color, button: null });
  } else if (a.factor === 'aqi') {
    const s = aqiScale(site.aqi.aqi);
    banners.push({ desc: `Air quality is <b>${s.name}</b> (AQI ${site.aqi.aqi}) today.`, icon: icon(ctx, 'aqi'), color_code: s.background_color, button: null });
  }
  const logged = logsOf(p).filter((l) => dayDiff(parseDate(l.date), today()) < 30 && [...l.general, ...l.indoor].includes(a.id)).length;
  banners.push({ desc: `You logged <b>${a.name}</b> ${logged} times in the last 30 days.`, icon: icon(ctx, 'log-banner'), color_code: '#F1ECFF',
    button: { text: 'Add Log', color_code: '#23BB00', text_color_code: '#FFFFFF', action: 'add_log' } });
  return { allergen: { allergen_name: a.name, type: a.type === 1 ? 'Outdoor' : 'Indoor', type_id: String(a.type) },
    seasons: seasonItems(ctx, entry ? entry.seasons : new Set()), banners };
};

H['allergies/update'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), a = allergenOf(ctx), entry = p.allergens.get(a.id);
  if (!entry) throw new ApiError(404, 'not_found');
  entry.seasons = new Set(seasonIds(ctx.body.seasons));
  for (const s of entry.seasons) p.seasons.add(s);
  return done(ctx);
};

H['allergies/delete'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), a = allergenOf(ctx);
  if (!p.allergens.delete(a.id)) throw new ApiError(404, 'not_found');
  return done(ctx, 'deleted');
};

// --- Profiles and settings

H['profiles/list'] = (ctx) => profilesPayload(ctx);
H['profile-list'] = (ctx) => ({ profiles: profilesOf(ctx.user).map((p) => profileFull(ctx, p)) });

H['profiles/switch-profile'] = (ctx) => {
  need(ctx.body, 'profile_id');
  const p = ownProfile(ctx, ctx.body.profile_id);
  ctx.user.defaultProfileId = p.id;
  if (str(ctx.body.timezone)) ctx.user.timezone = str(ctx.body.timezone);
  return { msg: t(ctx.lang, 'saved'), list: profilesPayload(ctx) };
};

// New profiles come wrapped in "profiles"; an entry naming one of the user's profiles updates it.
H['create-profile'] = (ctx) => {
  const u = ctx.user, entries = list(ctx.body.profiles);
  if (!entries.length) throw new ApiError(422, 'required', { field: 'profiles' }, ['profiles']);
  const fresh = entries.filter((e) => !int(e && (e.id || e.profile_id)));
  if (profilesOf(u).length + fresh.length > DATA.app.max_profiles) throw new ApiError(406, 'profile_limit', { max: DATA.app.max_profiles });
  const out = entries.map((e) => {
    if (!e || typeof e !== 'object' || !str(e.profile_name)) throw new ApiError(422, 'required', { field: 'profile_name' }, ['profile_name']);
    const id = int(e.id || e.profile_id);
    const p = id ? ownProfile(ctx, id) : createProfile(u, e.profile_name, e.profile_image);
    if (id) Object.assign(p, { name: str(e.profile_name), image: e.profile_image === undefined ? p.image : str(e.profile_image) });
    return profileFull(ctx, p);
  });
  return { msg: t(ctx.lang, 'saved'), profiles: out };
};

H['profiles/add-update'] = (ctx) => {
  const u = ctx.user, b = ctx.body;
  need(b, 'profile_id', 'profile_name');
  const p = ownProfile(ctx, b.profile_id);
  if (p.id === u.primaryProfileId && ('email' in b || 'mobile_number' in b)) {
    const email = str(b.email).toLowerCase(), mobile = str(b.mobile_number).replace(/\D/g, '');
    const cc = 'country_code' in b ? str(b.country_code).replace(/\D/g, '') : u.cc;
    if (email && !/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(email)) throw invalid('email');
    if (!email && !mobile) throw new ApiError(422, 'required', { field: 'email' }, ['email']);
    const taken = [email && `mail:${email}`, mobile && `tel:${cc}${mobile}`].filter(Boolean).map(findUser).some((o) => o && o.id !== u.id);
    if (taken) throw new ApiError(406, 'contact_taken');
    Object.assign(u, { email, mobile, cc: mobile ? cc : '' });
  }
  Object.assign(p, { name: str(b.profile_name), image: b.profile_image === undefined ? p.image : str(b.profile_image) });
  if (p.id === u.primaryProfileId) u.name = p.name;
  return { msg: t(ctx.lang, 'saved'), list: profilesPayload(ctx) };
};

H['profile/delete'] = (ctx) => {
  const u = ctx.user, value = ctx.body.id || ctx.body.profile_id;
  if (!int(value)) throw new ApiError(422, 'required', { field: 'id' }, ['id']);
  const p = ownProfile(ctx, value);
  if (p.id === u.primaryProfileId) throw new ApiError(406, 'primary_profile');
  deleteProfileData(p);
  if (u.defaultProfileId === p.id) u.defaultProfileId = u.primaryProfileId;
  return { msg: t(ctx.lang, 'deleted'), list: profilesPayload(ctx) };
};

H['profiles/update-feedback'] = (ctx) => {
  const rating = int(ctx.body.rating);
  if (!str(ctx.body.feedback) && !rating) throw new ApiError(422, 'required', { field: 'feedback' }, ['feedback']);
  if (rating !== null && (rating < 0 || rating > 5)) throw invalid('rating');
  S.feedback.push({ userId: ctx.user.id, profileId: ownProfile(ctx, ctx.body.profile_id).id, feedback: str(ctx.body.feedback), rating, at: new Date().toISOString() });
  return done(ctx, 'feedback_thanks');
};

H['profiles/update-notification'] = (ctx) => {
  const ids = list(ctx.body.notifications).map((x) => int(x && typeof x === 'object' ? x.id : x));
  ctx.user.alerts = new Set(ids.filter((id) => DATA.notification_settings.some((n) => n.id === id)));
  return done(ctx);
};

H['profiles/update-temperature'] = (ctx) => {
  const unit = str(ctx.body.temperature).replace('°', '').toUpperCase();
  if (!['C', 'F'].includes(unit)) throw invalid('temperature');
  ctx.user.temperature = unit;
  return done(ctx);
};

H['profiles/update-location'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), loc = ownItem(ctx, S.locations, ctx.body.location_id, 'location_id');
  if (loc.profileId !== p.id) throw new ApiError(404, 'not_found');
  p.defaultLocationId = loc.id;
  p.alertDay = null;
  return done(ctx);
};

H['profile-list-allergens'] = (ctx) => {
  const profiles = profilesOf(ctx.user);
  return { profiles: profiles.map((p) => profileWithAllergens(ctx, p)), skip_proceed_button: profiles.every((p) => p.allergens.size === 0),
    ...settingsOut(ctx, ctx.user) };
};

H['save-profile-allergens'] = (ctx) => {
  const u = ctx.user, entries = list(ctx.body.profiles);
  if (!entries.length) throw new ApiError(422, 'required', { field: 'profiles' }, ['profiles']);
  const plan = entries.map((e) => {
    const p = ownProfile(ctx, e && e.profile_id);
    return { p, seasons: seasonIds(e.seasons), general: resolveItems(u, e.allergens_general, 'allergen', 1), indoor: resolveItems(u, e.allergens_indoor, 'allergen', 2) };
  });
  for (const { p, seasons, general, indoor } of plan) {
    p.seasons = new Set(seasons);
    p.allergens = new Map([...general.map((id) => [id, { seasons: new Set(seasons) }]), ...indoor.map((id) => [id, { seasons: new Set() }])]);
  }
  return done(ctx);
};

H['upload-image'] = (ctx) => {
  const file = ctx.files && ctx.files.image;
  if (!file || !file.data.length) throw new ApiError(422, 'required', { field: 'image' }, ['image']);
  // The View side labels the part multipart/form-data, so the type comes from the bytes.
  const d = file.data, kind = d.subarray(1, 4).toString() === 'PNG' ? 'png' : d[0] === 0xff && d[1] === 0xd8 ? 'jpeg'
    : d.subarray(0, 3).toString() === 'GIF' ? 'gif' : d.subarray(8, 12).toString() === 'WEBP' ? 'webp' : d.subarray(0, 2).toString() === 'BM' ? 'bmp' : null;
  if (!kind) throw invalid('image');
  const name = `${crypto.randomBytes(8).toString('hex')}.${kind === 'jpeg' ? 'jpg' : kind}`;
  S.uploads.set(name, { type: `image/${kind}`, data: d, userId: ctx.user.id });
  return { image_url: `${ctx.base}/uploads/${name}`, message: t(ctx.lang, 'saved') };
};

// --- Locations

function locationOut(p, loc) {
  return { id: loc.id, name: loc.name, address: loc.address, latitude: String(loc.latitude), longitude: String(loc.longitude),
    is_default: p.defaultLocationId === loc.id ? 1 : 0 };
}
H['locations/list'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id);
  const locations = values(S.locations, (l) => l.profileId === p.id).sort((a, b) => a.id - b.id).map((l) => locationOut(p, l));
  // None saved: one entry with id 0, which the app's location screen reads as the empty list.
  return { locations: locations.length ? locations : [{ id: 0 }] };
};

H['locations/preset-list'] = () => DATA.nicknames;

H['locations/create'] = (ctx) => {
  const b = ctx.body, p = ownProfile(ctx, b.profile_id), auto = bool(b.auto_detection);
  need(b, 'latitude', 'longitude', 'name');
  const latitude = num(b.latitude), longitude = num(b.longitude);
  if (latitude === null || Math.abs(latitude) > 90) throw invalid('latitude');
  if (longitude === null || Math.abs(longitude) > 180) throw invalid('longitude');
  let loc = int(b.id) ? ownItem(ctx, S.locations, b.id, 'id') : null;
  if (loc && loc.profileId !== p.id) throw new ApiError(404, 'not_found');
  // A detected position within 100 m of a saved location is that location, not a new one.
  if (!loc && auto) loc = values(S.locations, (l) => l.profileId === p.id && distanceKm(l, { latitude, longitude }) < 0.1)[0] || null;
  if (!loc) {
    loc = { id: nextId('location'), profileId: p.id };
    S.locations.set(loc.id, loc);
  }
  Object.assign(loc, { name: str(b.name), address: str(b.address) || loc.address || nearestSite({ latitude, longitude }).address, latitude, longitude });
  if (auto || !defaultLocation(p)) {
    p.defaultLocationId = loc.id;
    p.alertDay = null;
  }
  return { location_id: loc.id, id: loc.id, message: t(ctx.lang, 'saved') };
};

H['locations/delete'] = (ctx) => {
  const loc = ownItem(ctx, S.locations, ctx.body.id || ctx.body.location_id, 'id'), p = S.profiles.get(loc.profileId);
  S.locations.delete(loc.id);
  if (p.defaultLocationId === loc.id) {
    const next = values(S.locations, (l) => l.profileId === p.id)[0];
    p.defaultLocationId = next ? next.id : null;
  }
  return done(ctx, 'deleted');
};

// --- Notifications

H['notifications/list'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id), search = str(ctx.body.search).toLowerCase();
  const perPage = Math.max(1, int(ctx.body.per_page) || 20), pageNo = Math.max(1, int(ctx.body.page) || 1);
  const all = values(S.notes, (n) => n.profileId === p.id && (!search || `${n.title} ${n.body}`.toLowerCase().includes(search)))
    .sort((a, b) => b.createdAt - a.createdAt || b.id - a.id);
  const dates = [], groups = [];
  for (const n of all.slice((pageNo - 1) * perPage, pageNo * perPage)) {
    const wasRead = n.read;
    n.read = true;
    const label = dayLabel(n.createdAt);
    if (dates[dates.length - 1] !== label) { dates.push(label); groups.push([]); }
    groups[groups.length - 1].push({ id: n.id, title: n.title, body: n.body, icon: icon(ctx, `notification-${n.type}`),
      human_format: humanTime(n.createdAt), date: ymd(new Date(n.createdAt)), is_active: true, is_read: wasRead, notification_type_id: n.type });
  }
  return { list: groups, dates, total_page: Math.ceil(all.length / perPage) };
};

H['notifications/delete'] = (ctx) => {
  const p = ownProfile(ctx, ctx.body.profile_id);
  if (str(ctx.body.type).toLowerCase() === 'all') {
    for (const n of values(S.notes, (x) => x.profileId === p.id)) S.notes.delete(n.id);
  } else {
    S.notes.delete(ownItem(ctx, S.notes, ctx.body.id, 'id').id);
  }
  return done(ctx, 'deleted');
};

// --- Geocoding, in the shape of Google's geocode JSON

function geocode(url) {
  const address = (url.searchParams.get('address') || '').trim().toLowerCase();
  const m = /^\s*(-?[\d.]+)\s*,\s*(-?[\d.]+)\s*$/.exec(url.searchParams.get('latlng') || '');
  if (!m && !address) return { results: [], status: 'INVALID_REQUEST', error_message: 'latlng or address is needed' };
  // Forward look-ups (the Places stand-in) match the sites' addresses; reverse ones take the nearest site.
  const site = m ? nearestSite({ latitude: +m[1], longitude: +m[2] })
    : DATA.sites.find((s) => s.address.toLowerCase().includes(address));
  if (!site) return { results: [], status: 'ZERO_RESULTS' };
  return {
    results: [{ formatted_address: site.address, address_components: site.components, place_id: `pellavel-${site.id}`,
      geometry: { location: { lat: site.latitude, lng: site.longitude }, location_type: 'APPROXIMATE' }, types: site.components[0].types }],
    status: 'OK',
  };
}

// ---------------------------------------------------------------------------------------------
// HTTP

function readBody(req, limit = 20 * 1024 * 1024) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    let size = 0;
    req.on('data', (c) => {
      size += c.length;
      if (size > limit) { reject(new ApiError(413, 'malformed')); req.destroy(); } else chunks.push(c);
    });
    req.on('end', () => resolve(Buffer.concat(chunks)));
    req.on('error', reject);
  });
}

function parseMultipart(buf, contentType) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType);
  if (!m) throw new ApiError(400, 'malformed');
  const boundary = Buffer.from(`--${m[1] || m[2]}`), fields = {}, files = {};
  let pos = buf.indexOf(boundary);
  while (pos >= 0) {
    const start = pos + boundary.length;
    if (buf.subarray(start, start + 2).toString() === '--') break;
    const headEnd = buf.indexOf('\r\n\r\n', start);
    const next = buf.indexOf(boundary, headEnd);
    if (headEnd < 0 || next < 0) break;
    const head = buf.subarray(start, headEnd).toString('utf8'), data = buf.subarray(headEnd + 4, next - 2);
    const name = (/name="([^"]*)"/i.exec(head) || [])[1];
    const filename = (/filename="([^"]*)"/i.exec(head) || [])[1];
    const type = (/content-type:\s*([^\r\n]+)/i.exec(head) || [])[1];
    if (name && filename !== undefined) files[name] = { filename, type, data };
    else if (name) fields[name] = data.toString('utf8');
    pos = next;
  }
  return { fields, files };
}

function sendJson(res, status, obj) {
  const body = JSON.stringify(obj);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}
function sendFile(res, type, data) {
  res.writeHead(200, { 'Content-Type': type, 'Content-Length': data.length, 'Cache-Control': 'max-age=3600' });
  res.end(data);
}
const unreadable = (code, key) => Object.assign(new ApiError(code, key), { transport: true });
const escapeHtml = (s) => String(s).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));

function staticFile(pathname) {
  const [, dir, name] = /^\/(uploads|icons|pages)\/([\w.-]+)$/.exec(pathname) || [];
  if (dir === 'uploads') return S.uploads.get(name);
  if (dir === 'icons' && name.endsWith('.png')) {
    if (!S.icons.has(name)) S.icons.set(name, { type: 'image/png', data: iconPng(name.slice(0, -4)) });
    return S.icons.get(name);
  }
  const pg = dir === 'pages' && DATA.pages[name];
  return pg && { type: 'text/html; charset=utf-8', data: Buffer.from(`<!doctype html><meta charset="utf-8"><title>${escapeHtml(pg.title)}</title>`
    + `<h1>${escapeHtml(pg.title)}</h1><p>${escapeHtml(pg.body)}</p>`) };
}

// Error bodies: the View side reads app errors from an HTTP 200 envelope; the Compose side (and
// the View side's non-2xx path, used for unreadable requests) from the HTTP status.
function sendError(res, ctx, err) {
  const message = err.key === 'Unauthorized' ? 'Unauthorized' : t(ctx.lang, err.key, err.vars);
  const payload = { messages: message, message };
  if (err.errors) payload.errors = err.errors.map((f) => (err.key === 'required' || err.key === 'invalid' ? t(ctx.lang, err.key, { field: f }) : message));
  if (ctx.compose || err.transport) return sendJson(res, err.code, { error: true, statusCode: err.code, data: encrypt(payload) });
  return sendJson(res, 200, { error: true, statusCode: String(err.code), result: encrypt(payload) });
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://127.0.0.1');
  const lang = str(req.headers['accept-language']).slice(0, 2).toLowerCase();
  const ctx = { lang: DATA.messages[lang] ? lang : 'en', base: `http://${req.headers.host || `127.0.0.1:${server.address().port}`}`, compose: false };
  let status = 200;
  try {
    const route = (/^\/api\/(.+?)\/?$/.exec(url.pathname) || [])[1];
    if (req.method === 'GET' && url.pathname.endsWith('/maps/api/geocode/json')) return sendJson(res, 200, geocode(url));
    const file = req.method === 'GET' && staticFile(url.pathname);
    if (file) return sendFile(res, file.type, file.data);
    if (!route || !H[route]) throw unreadable(404, 'unknown_endpoint');
    if (!['GET', 'POST'].includes(req.method)) throw unreadable(405, 'malformed');

    const raw = await readBody(req), type = str(req.headers['content-type']).toLowerCase();
    let body = {};
    try {
      if (type.startsWith('multipart/form-data')) {
        const form = parseMultipart(raw, req.headers['content-type']);
        body = form.fields;
        ctx.files = form.files;
        ctx.compose = 'device_type' in form.fields && !('app_type' in form.fields);
      } else if (req.method === 'GET') {
        body = Object.fromEntries(url.searchParams);
      } else {
        ctx.compose = type.includes('json');
        const data = ctx.compose ? JSON.parse(raw.toString('utf8') || '{}').data : new URLSearchParams(raw.toString('utf8')).get('data');
        body = str(data) === '' ? {} : JSON.parse(decrypt(data));
      }
    } catch (e) {
      throw unreadable(400, 'malformed');
    }
    if (!body || typeof body !== 'object' || Array.isArray(body)) throw unreadable(400, 'malformed');
    ctx.body = body;
    ctx.token = str((/^Bearer\s+(.*)$/i.exec(str(req.headers.authorization)) || [])[1]);
    if (!OPEN.has(route)) {
      const session = S.tokens.get(ctx.token);
      ctx.user = session && S.users.get(session.userId);
      if (!ctx.user) throw new ApiError(400, 'Unauthorized');
    }
    const result = H[route](ctx);
    const payload = encrypt(result);
    if (route === 'upload-image') {
      // Readable by both upload callers: View (CommonResult.result) and Compose (UploadImageResponse.data).
      return sendJson(res, 200, { error: false, statusCode: ctx.compose ? 200 : '200', result: payload, data: result });
    }
    return sendJson(res, 200, ctx.compose ? { error: false, statusCode: 200, data: payload } : { error: false, statusCode: '200', result: payload });
  } catch (err) {
    if (!(err instanceof ApiError)) console.error(err);
    const e = err instanceof ApiError ? err : unreadable(500, 'malformed');
    status = e.code;
    return sendError(res, ctx, e);
  } finally {
    if (url.pathname.startsWith('/api/') || url.pathname.includes('/geocode/')) {
      console.log(`${req.method} ${url.pathname} -> ${status}${ctx.compose ? ' (compose)' : ''}`);
    }
  }
}

const server = http.createServer((req, res) => {
  handle(req, res).catch((e) => {
    console.error(e);
    if (!res.headersSent) sendJson(res, 500, { error: true, statusCode: 500 });
  });
});

const portArg = process.argv.indexOf('--port');
const port = portArg > 0 ? Number(process.argv[portArg + 1]) : 8899;
if (!Number.isInteger(port) || port < 0 || port > 65535) {
  console.error('usage: node server.js [--port N]');
  process.exit(2);
}
server.on('error', (e) => {
  console.error(`cannot listen on 127.0.0.1:${port}: ${e.message}`);
  process.exit(1);
});
server.listen(port, '127.0.0.1', () => {
  console.log(`listening on http://127.0.0.1:${server.address().port}/api/`);
});
for (const signal of ['SIGTERM', 'SIGINT']) {
  process.on(signal, () => {
    server.close(() => process.exit(0));
    server.closeAllConnections();
    setTimeout(() => process.exit(0), 1000).unref();
  });
}
